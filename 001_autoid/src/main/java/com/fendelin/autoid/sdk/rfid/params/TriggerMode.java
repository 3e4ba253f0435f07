package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Trigger mode
 *
 */
public enum TriggerMode {
    /** Output the always-on trigger output signal (default) */
    ALWAYS_ON(0),
    /** Output the trigger output signal only while TAG is detected */
    CONTINUOUS(1),
    /** When Trigger1 is turned ON, the trigger output signal is output alternately; if Trigger2 is turned ON, the trigger output signal is output. */
    ALTERNATE(2);

    private final int mValue;

    /**
     * Codes 0 to 2 follow declaration order; ALWAYS_ON (0) is the InventoryParams default.
     */
    TriggerMode(int value) {mValue = value;};

    public int getValue() {return mValue;}

    /**
     * Get the TriggerMode enum from the argument value
     * @param type trigger mode
     * @return TriggerMode
     */
    @Nullable
    public static TriggerMode fromValue(int type) {
        // Any other code returns null, so callers must not assume a mode.
        for (TriggerMode triggerMode : TriggerMode.values()) {
            if (triggerMode.getValue() == type)
                return triggerMode;
        }
        return null;
    }
}
