/*
 * Immutable result for a failed command, holding the command name, a Status and an optional
 * message. isSuccess always returns false. RFIDResultParser builds it from JSON that has an
 * "error" member.
 */
package com.fendelin.autoid.sdk.rfid.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendelin.autoid.sdk.rfid.Status;
import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;

/**
 * Result of an RFID command, when the command has failed.
 */
public class RFIDErrorResult implements IRFIDResult {

    private final String mCommandName;
    private final Status mStatus;
    private final String mMessage;

    public RFIDErrorResult(String commandName, Status status, String message) {
        mCommandName = commandName;
        mStatus = status;
        mMessage = message;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return mStatus;
    }

    /**
     * Null when the error JSON had no message member.
     */
    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @Override
    public String getCommandName() {
        return mCommandName;
    }
}
