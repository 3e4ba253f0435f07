package com.fendelin.autoid.sdk.rfid.params;

/**
 * Set ID parameters
 *
 */
public class WriteIDParams {
    /** ID type */
    public IDType idType = IDType.GTIN;
    /** Set ID */
    public String id = "";
    /** Access password */
    public String accessPassword = "00000000";
    /** Timeout (ms) */
    public int timeout = 10000;

    /**
     * Defaults target GTIN and time out after 10000 ms.
     */
    public WriteIDParams() {}
}
