package com.fendelin.autoid.sdk.rfid.params;

/**
 * Common parameters of the RFID unit, sent and read back through SET_CONFIG and GET_CONFIG.
 */
public class CommonParams {
    /** ID type */
    public IDType idType;
    /** Access password */
    public String accessPassword;
    /** Transmit power (dBm) */
    public int transmitPower;
    /** Frequency channels in use */
    public int[] frequencyChannel;
    /** Power save mode */
    public PowerSaveMode powerSaveMode;
    /** Session flag */
    public SessionFlag sessionFlag;
}
