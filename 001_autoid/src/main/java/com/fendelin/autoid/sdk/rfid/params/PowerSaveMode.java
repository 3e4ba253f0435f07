/*
 * Two-valued power-save setting mapped to the int codes 0 and 1, with fromValue converting a code
 * back to its constant.
 */
package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

public enum PowerSaveMode {
    DISABLE_POWER_SAVE(0),
    ENABLE_POWER_SAVE(1);

    private final int mSaveMode;

    private PowerSaveMode(int mode) {
        this.mSaveMode = mode;
    }

    public int getValue() {
        return mSaveMode;
    }

    /**
     * Get PowerSaveMode from the set value
     * @param mode Power save mode
     * @return PowerSaveMode
     */
    @Nullable
    public static PowerSaveMode fromValue(final int mode) {
        // Scans values() in order, so 1 matches ENABLE_POWER_SAVE, while 2 or -1 reach the null
        // return.
        for (PowerSaveMode powerSaveMode : values()) {
            if (powerSaveMode.getValue() == mode) {
                return powerSaveMode;
            }
        }

        return null;
    }

}
