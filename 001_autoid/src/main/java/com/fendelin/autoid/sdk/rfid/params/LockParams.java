package com.fendelin.autoid.sdk.rfid.params;

/**
 * Parameter settings when locking and unlocking TAG
 *
 */
public class LockParams {
    /** Array of lock permissions */
    public LockPrivilege[] lockPrivileges = new LockPrivilege[0];
    /** Access password */
    public String accessPassword = "00000000";
    /** Timeout (ms) */
    public int timeout = 10000;

    /**
     * Privileges start as an empty array, not null, and the timeout is 10000 ms.
     */
    public LockParams() {}
}
