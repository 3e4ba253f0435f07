/*
 * Bundles the enable flag with the format, output and feedback settings. setDefault enables it and
 * calls setDefault on all three final nested objects.
 */
package com.fendelin.autoid.sdk.rfid.params;

public class SingleReadParams {
    public boolean enabled;
    public final DataFormat dataFormat = new DataFormat();
    public final DataOutput dataOutput = new DataOutput();
    public final UserFeedback userFeedback = new UserFeedback();
    public SingleReadParams() {}
    public void setDefault(){
        this.enabled = true;
        this.dataFormat.setDefault();
        this.dataOutput.setDefault();
        this.userFeedback.setDefault();
    }
}
