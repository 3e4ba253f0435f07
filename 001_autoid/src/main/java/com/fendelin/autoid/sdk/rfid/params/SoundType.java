package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Code 0 disables sound; 1 selects the buzzer that both default feedback patterns use.
 */
public enum SoundType {
    DISABLE(0),
    BUZZER(1);

    private final int mValue;

    private SoundType(int value){
        mValue = value;
    }

    public int getValue() {return mValue;}

    /**
     * Get the SoundType enum from the argument value
     * @param type sound type
     * @return SoundType
     */
    @Nullable
    public static SoundType fromValue(int type){
        // Other codes return null.
        for (SoundType soundTypeValue : SoundType.values()){
            if (soundTypeValue.getValue() == type)
                return soundTypeValue;
        }
        return null;
    }
}
