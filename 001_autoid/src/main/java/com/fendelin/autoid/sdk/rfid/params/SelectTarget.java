package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Target of SELECT
 *
 */
public enum SelectTarget {
    /** Session 0 Inventoried flag */
    @SerializedName("0") INVENTORIED_S0(0),

    /** Session 1 Inventoried flag */
    @SerializedName("1") INVENTORIED_S1(1),

    /** Session 2 Inventoried flag */
    @SerializedName("2") INVENTORIED_S2(2),

    /** Session 3 Inventoried flag */
    @SerializedName("3") INVENTORIED_S3(3),

    /** SL */
    @SerializedName("4") SL(4);

    /**
     * Through SerializedName, Gson writes each constant as its code string, for example SL as "4",
     * not as its name.
     */
    private final int mValue;

    SelectTarget(int value){
        mValue = value;
    }

    /**
     * Package-private, so only this package can read the code.
     */
    int getValue() {return mValue;}

    /**
     * Convert values to SelectTarget
     * @param value Value
     * @return SelectTarget
     */
    @Nullable
    public static SelectTarget fromValue(int value){
        // Codes outside 0 to 4 return null.
        for (SelectTarget type : values()) {
            if (type.getValue() == value)
                return type;
        }
        return null;
    }
}
