package com.fendelin.autoid.sdk.rfid.params;

/**
 * Target lock permissions
 */
public class LockPrivilege {
    /** Lock type */
    public LockType lockType;
    /** Lock target */
    public LockField lockField;

    /**
     * Both fields start null; each entry pairs one LockType with one LockField.
     */
    public LockPrivilege() {}
}
