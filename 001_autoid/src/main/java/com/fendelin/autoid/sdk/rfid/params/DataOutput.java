/*
 * Groups the keystroke and intent output settings, and setDefault passes the reset on to each
 * nested object's own setDefault.
 */
package com.fendelin.autoid.sdk.rfid.params;

public class DataOutput {
    public final KeyStrokeOutput keyStrokeOutput = new KeyStrokeOutput();
    public IntentOutput intentOutput = new IntentOutput();
    public DataOutput() {}
    public void setDefault(){
        keyStrokeOutput.setDefault();
        intentOutput.setDefault();
    }
}
