package com.fendelin.autoid.sdk.rfid;

/**
 * Version string of this SDK, as a compile-time constant.
 */
public class SdkInfo {
    /**
     * RFID SDK version
     */
    public static final String VERSION = "1.2";
}
