package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * ID type
 *
 */
public enum IDType {
    TAG_ID(0),
    GTIN(1),
    INTERNAL_CODE(2);

    private final int mIDType;

    private IDType(int id) {
        mIDType = id;
    }
    /**
     * Numeric code, read back by fromValue.
     */
    public int getValue() {return mIDType;}

    /**
     * Get the IDType enum from the argument value
     * @param type ID type
     * @return IDType
     */
    @Nullable
    public static IDType fromValue(int type) {
        // Linear search over all constants; any code without a match, such as 3, returns null.
        for (IDType idType : IDType.values()) {
            if (idType.getValue() == type)
                return idType;
        }
        return null;
    }
}
