package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Memory bank type
 *
 */
public enum MemoryBank {
    /** Reserved */
    RESERVED(0),
    /** EPC */
    EPC(1),
    /** TID */
    TID(2),
    /** User */
    USER(3);

    /**
     * Codes 0 to 3 follow declaration order; ReadParams, WriteParams and InventoryParams default
     * to EPC (1).
     */
    private final int mValue;

    MemoryBank(int bank) {mValue = bank;}
    public int getValue() {return mValue;}

    /**
     * Get MemoryBank enum from the set value
     * @param type memory bank
     * @return MemoryBank
     */
    @Nullable
    public static MemoryBank fromValue(int type){
        // Unknown codes return null.
        for (MemoryBank memoryBank : MemoryBank.values()) {
            if (memoryBank.getValue() == type)
                return memoryBank;
        }
        return null;
    }
}
