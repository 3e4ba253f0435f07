package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Unit model
 *
 */
public enum UnitModel {
    /** No corresponding model */
    NONE(0),
    /** Antenna-integrated Handy RFID reader */
    RH1(1),
    /** RFID reader/writer expansion module */
    RM1(2),
    /** Antenna-integrated Handy RFID reader */
    RH1GA(3),
    /** RFID reader/writer expansion module */
    RM1GA(4),
    /** RFID reader/writer expansion module */
    RM1GC(5);

    /**
     * NONE (0) is an actual constant, distinct from the null returned for unknown codes.
     */
    private final int mValue;

    private UnitModel(int model) {mValue = model;}

    public int getValue() {return mValue;}

    /**
     * Get the UnitModel enum from the argument value
     * @param type model type
     * @return UnitModel
     */
    @Nullable
    public static UnitModel fromValue(int type){
        // Codes below 0 or above 5 return null, not NONE.
        for (UnitModel unitModel: UnitModel.values()){
            if (unitModel.getValue() == type)
                return unitModel;
        }
        return null;
    }
}
