package com.fendelin.autoid.sdk.rfid.interfaces;

import com.fendelin.autoid.sdk.rfid.Status;

/**
 * Result of an RFID operation
 *
 */
public interface IRFIDResult {
    /**
     * Operation status
     * @return true if successful
     */
    boolean isSuccess();

    /**
     * Get result status
     * @return result status
     */
    Status getStatus();

    /**
     * Get type of command issued
     * @return type of command
     */
    String getCommandName();
}
