/*
 * Prefix and suffix text settings; both stay null until setDefault assigns them.
 */
package com.fendelin.autoid.sdk.rfid.params;

public class DataFormat {
    public String prefix;
    public String suffix;
    public DataFormat() {}
    public void setDefault(){
        this.prefix = "";
        this.suffix = "";
    }
}
