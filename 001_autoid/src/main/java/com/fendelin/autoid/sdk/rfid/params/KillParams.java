package com.fendelin.autoid.sdk.rfid.params;

/**
 * Parameter settings
 *
 */
public class KillParams {
    /** Kill password */
    public String killPassword = "00000000";
    /** Timeout (ms) */
    public int timeout = 10000;

    /**
     * Field initializers supply the defaults, including a 10000 ms timeout.
     */
    public KillParams() {}
}
