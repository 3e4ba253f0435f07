/*
 * Four session flags with the codes 0 to 3, and fromValue maps a code back to its constant.
 */
package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Session flag
 *
 */
public enum SessionFlag {
    SESSION0(0),
    SESSION1(1),
    SESSION2(2),
    SESSION3(3);

    private final int mFlag;

    private SessionFlag(int session) {
        mFlag = session;
    }

    public int getValue() {return mFlag;}

    @Nullable
    public static SessionFlag fromValue(int value){
        // Codes outside 0 to 3 match nothing and return null.
        for (SessionFlag flag : values()) {
            if (flag.getValue() == value)
                return flag;
        }
        return null;
    }
}
