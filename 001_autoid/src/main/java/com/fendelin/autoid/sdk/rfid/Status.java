package com.fendelin.autoid.sdk.rfid;

import androidx.annotation.Nullable;

/**
 * Codes are grouped by range: 0 is success, -2 to -6 are general errors, -257 and -258 are unit
 * communication errors, and -513 onward are RFID errors.
 */
public enum Status {
    STATUS_OK(0),

    /** Internal error */
    STATUS_ERR_INTERNAL(-2),

    /** Operation canceled */
    STATUS_ERR_CANCEL(-3),
    /** Invalid parameter */
    STATUS_ERR_INVALID_PARAM(-4),
    /** Parameter out of range */
    STATUS_ERR_PARAM_OUT_OF_RANGE(-5),
    /** Function not supported */
    STATUS_ERR_FUNC_NOTSUPPORTED(-6),

    /** Communication error */
    STATUS_ERR_UNIT_COMM(-257),
    /** Cannot connect to unit */
    STATUS_ERR_UNIT_COMM_NO_CONNECTION(-258),

    /** RFID timeout */
    STATUS_ERR_RFID_TIMEOUT(-513),
    /** Processing in progress */
    STATUS_ERR_RFID_PROCESSING(-515),
    /** Access password does not match */
    STATUS_ERR_RFID_INVALID_ACCESS_PWD(-516),
    /** Kill password does not match */
    STATUS_ERR_RFID_INVALID_KILL_PWD(-517),
    /** Invalid company unique code */
    STATUS_ERR_RFID_INVALID_COMPANY_UNIQUE_CODE(-518),
    /** No tag in range */
    STATUS_ERR_RFID_NO_TAG(-519),
    STATUS_ERR_RFID_MCS_NOT_SUPPORTED(-520),
    /** Tag error */
    STATUS_ERR_RFID_TAG(-521),
    /** Tag memory overrun */
    STATUS_ERR_RFID_TAG_MEM_OVERRUN(-522),
    /** Tag memory is locked */
    STATUS_ERR_RFID_TAG_MEM_LOCKED(-523),
    /** Insufficient tag power supply */
    STATUS_ERR_RFID_TAG_POWER(-524),
    /** Invalid GTIN */
    STATUS_ERR_RFID_INVALID_GTIN(-525),
    ;

    private final int mCode;

    Status(int code) {
        mCode = code;
    }

    public int getCode() {
        return  mCode;
    }

    @Nullable
    public static Status fromCode(int code) {
        for (Status s : values()) {
            if (s.getCode() == code) {
                return s;
            }
        }
        return null;
    }
}
