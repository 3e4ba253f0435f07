package com.fendelin.autoid.sdk.rfid.params;

/**
 * Filter type
 *
 */
public enum FilterType {
    /** Filter by data such as EPC/TID/User */
    DATA,
    /** Filter by TagID */
    TAG_ID,
    /** Filter by GTIN */
    GTIN,
    /** Filter by internal code */
    INTERNAL_CODE,
    /** Filter by AND of multiple types */
    AND,
    /** Filter by an OR of multiple types */
    OR
}
