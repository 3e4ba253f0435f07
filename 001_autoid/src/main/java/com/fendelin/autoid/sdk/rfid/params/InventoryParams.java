package com.fendelin.autoid.sdk.rfid.params;

/**
 * Parameter settings when reading RFID unit inventory
 *
 */
public class InventoryParams {
    /** Inventory mode {@link InventoryMode} */
    public InventoryMode inventoryMode = InventoryMode.NORMAL;
    /** Trigger mode {@link TriggerMode} */
    public TriggerMode triggerMode = TriggerMode.ALWAYS_ON;
    /** Transmission interval (ms) */
    public int minInterval = 0;
    /** Whether to allow double reading */
    public boolean allowDoubleReading = false;

    /** Memory bank to read */
    public MemoryBank memoryBank = MemoryBank.EPC;
    /** Initial address to read */
    public int offset = 0;
    /** Number of words to read */
    public int size = 1;

    /** Access password */
    public String accessPassword = "00000000";
    /** Timeout (ms) */
    public int timeout = 1800;

    /**
     * Defaults read one word from EPC at offset 0 and time out after 1800 ms, shorter than the
     * 10000 ms used elsewhere.
     */
    public InventoryParams() {}
}
