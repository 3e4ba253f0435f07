package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Codes run 0 to 4, with DISABLE at 0.
 */
public enum Led {
    DISABLE(0),
    GREEN(1),
    RED(2),
    ORANGE(3),
    BLUE(4);

    private final int mValue;

    private Led(int value){
        mValue = value;
    }

    public int getValue() {return mValue;};

    /**
     * Get the LED enum from the argument value
     * @param type led
     * @return Led
     */
    @Nullable
    public static Led fromValue(int type){
        // Codes outside 0 to 4 return null.
        for (Led ledValue : Led.values()){
            if (ledValue.getValue() == type)
                return ledValue;
        }
        return null;
    }
}
