package com.fendelin.autoid.sdk.rfid.params;

/**
 * Parameter settings when reading TAG
 *
 */
public class ReadParams {
    /** Memory bank to read */
    public MemoryBank memoryBank = MemoryBank.EPC;
    /** Initial address to read */
    public int offset = 0;
    /** Size to read */
    public int size = 1;
    /** Access password */
    public String accessPassword = "00000000";
    /** Timeout (ms) */
    public int timeout = 10000;

    /**
     * Defaults read one unit from EPC at offset 0 and time out after 10000 ms.
     */
    public ReadParams() {}
}
