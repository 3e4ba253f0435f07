package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Lock type
 *
 */
public enum LockType {
    /**
     * Codes follow declaration order, not strength: UNLOCK is 3, after both permanent variants.
     */
    LOCK(0),
    PERMANENT_LOCK(1),
    PERMANENT_UNLOCK(2),
    UNLOCK(3);

    private final int mType;

    LockType(int type) {mType = type;}
    public int getValue() {return mType;}

    /**
     * Get the LockType enum from the set value
     * @param type Lock type
     * @return LockType
     */
    @Nullable
    public static LockType fromValue(int type){
        // Codes outside 0 to 3 return null.
        for (LockType lockType : LockType.values()) {
            if (lockType.getValue() == type)
                return lockType;
        }
        return null;
    }
}
