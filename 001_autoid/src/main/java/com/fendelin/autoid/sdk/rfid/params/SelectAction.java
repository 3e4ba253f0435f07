package com.fendelin.autoid.sdk.rfid.params;

/**
 * Specifies action to perform when Select
 *
 */
public enum SelectAction {

    /** Assert SL or deassert SL (0) */
    ASRT_SL_OR_DSRT_SL(0),

    /** Assert SL or do nothing (1) */
    ASRT_SL_OR_NOTHING(1),

    /** Do nothing or deassert SL (2) */
    NOTHING_OR_DSRT_SL(2),

    /** Negate SL or do nothing (3) */
    NEG_SL_OR_NOTHING(3),

    /** Deassert SL or assert SL (4) */
    DSRT_SL_OR_ASRT_SL(4),

    /** Deassert SL or do nothing (5) */
    DSRT_SL_OR_NOTHING(5),

    /** Do nothing or assert SL (6) */
    NOTHING_OR_ASRT_SL(6),

    /** Do nothing or negate SL (7) */
    NOTHING_OR_NEG_SL(7),

    /** INVA or INVB (8) */
    INV_A_OR_INV_B(8),

    /** INVA or do nothing (9) */
    INV_A_OR_NOTHING(9),

    /** Do nothing or INVB (10) */
    NOTHING_OR_INV_B(10),

    /** Reverse INVA and INVB or do nothing (11) */
    INV_REVERSE_OR_NOTHING(11),

    /** INVB or INVA (12) */
    INV_B_OR_INV_A(12),

    /** INVB or do nothing (13) */
    INV_B_OR_NOTHING(13),

    /** Do nothing or INVA (14) */
    NOTHING_OR_INV_A(14),

    /** Do nothing or reverse INVA and INVB (15) */
    NOTHING_OR_INV_REVERSE(15);

    private final int mValue;

    /**
     * Codes 0 to 15 equal the ordinal positions, so every code fits in four bits.
     */
    SelectAction(int value) {mValue = value;}
    /**
     * getValue is package-private, so only this package can read the numeric code.
     */
    int getValue() {return mValue;}

    /**
     * Convert values to SelectAction
     * @param value Value
     * @return SelectAction
     */
    public static SelectAction fromValue(int value){
        // Unmatched values, such as 16 or any negative number, return null.
        for (SelectAction type : values()) {
            if (type.getValue() == value)
                return type;
        }
        return null;
    }
}
