package com.fendelin.autoid.sdk.rfid.params;

/**
 * Parameters for writing to TAG
 *
 */
public class WriteParams {
    /** Memory bank to write */
    public MemoryBank memoryBank = MemoryBank.EPC;
    /** Initial address to write */
    public int offset = 0;
    /** Write data */
    public byte[] data = new byte[0];
    /** Access password */
    public String accessPassword = "00000000";
    /** Timeout (ms) */
    public int timeout = 10000;

    /**
     * data starts as a zero-length array, not null; writes default to EPC at offset 0.
     */
    public WriteParams() {}
}
