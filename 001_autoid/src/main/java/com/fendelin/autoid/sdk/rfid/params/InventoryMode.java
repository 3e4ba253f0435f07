package com.fendelin.autoid.sdk.rfid.params;

/**
 * Inventory mode
 *
 */
public enum InventoryMode {
    /** Standard inventory mode */
    NORMAL,

    /** Inventory mode that obtains RSSI and phase values in conjunction with inventory */
    DETAIL
}
