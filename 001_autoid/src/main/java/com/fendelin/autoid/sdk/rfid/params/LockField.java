package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

/**
 * Target for locking and unlocking
 */
public enum LockField {
    /** Access password */
    ACCESS_PASSWORD(0),
    /** Kill password */
    KILL_PASSWORD(1),
    /** EPC memory */
    EPC(2),
    /** TID memory */
    TID(3),
    /** User memory */
    USER(4);

    private final int mLockField;

    /**
     * Codes run 0 to 4 in declaration order.
     */
    LockField(int lockField) {mLockField = lockField;}
    public int getValue() {return mLockField;}

    /**
     * Get LockField enum from the set value
     * @param type LockField
     * @return LockField
     */
    @Nullable
    public static LockField formValue(int type){
        // Codes outside 0 to 4 return null, so callers must handle a missing field.
        for (LockField lockField : LockField.values()){
            if (lockField.getValue() == type)
                return lockField;
        }
        return null;
    }
}
