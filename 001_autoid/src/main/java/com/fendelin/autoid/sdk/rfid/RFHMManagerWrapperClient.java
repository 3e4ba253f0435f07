/*
 * Wraps the binder client so callers get parsed result objects instead of raw strings or
 * RemoteException. Each method sends a command string and parses the reply with RFIDResultParser.
 * An unparseable reply or a remote failure becomes an RFIDErrorResult with STATUS_ERR_INTERNAL.
 * Listener registration and removal build their own commands and pass the callback through the
 * asynchronous path. The constructor can throw IllegalStateException when the service is absent,
 * which DataConverter catches.
 */
package com.fendelin.autoid.sdk.rfid;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.fendelin.autoid.rfhmmanager.IRFResultCallback;
import com.fendelin.autoid.rfhmmanager.RFHMManagerClient;
import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;
import com.fendelin.autoid.sdk.rfid.util.RFIDCommand;
import com.fendelin.autoid.sdk.rfid.util.RFIDErrorResult;
import com.fendelin.autoid.sdk.rfid.util.RFIDResultParser;

class RFHMManagerWrapperClient {
    private final RFHMManagerClient mClient;

    /**
     * Each wrapper holds its own client from a new service lookup, and the IllegalStateException
     * from a missing service propagates out of this constructor.
     */
    public RFHMManagerWrapperClient() {
        mClient = RFHMManagerClient.getInstance();
    }

    /**
     * Executes a command.
     *
     * @param sendMessage A command to execute.
     * @return Result of the command. On failure, an error result with STATUS_ERR_INTERNAL.
     **/
    @NonNull
    public IRFIDResult executeRFCommand(String sendMessage) {
        try {
            final String response = mClient.executeRFCommand(sendMessage);
            IRFIDResult result = RFIDResultParser.parse(response);
            // A null parse result is mapped to an error result, so the @NonNull return holds on
            // every path.
            if (result != null)
                return result;
            else {
                return new RFIDErrorResult("UNKNOWN", Status.STATUS_ERR_INTERNAL, null);
            }
        } catch (RemoteException e) {
            return new RFIDErrorResult("UNKNOWN", Status.STATUS_ERR_INTERNAL, null);
        }
    }

    /**
     * Executes an asynchronous command.
     *
     * @param sendMessage A command to execute.
     * @return Result of the command. On failure, an error result with STATUS_ERR_INTERNAL.
     **/
    @NonNull
    public IRFIDResult executeAsyncRFCommand(String sendMessage) {
        try {
            // No callback is passed, so only the immediate reply string is parsed, the same way as
            // on the synchronous path.
            final String response = mClient.executeAsyncRFCommand(sendMessage, null);
            IRFIDResult result = RFIDResultParser.parse(response);
            if (result != null)
                return result;
            else
                return new RFIDErrorResult("UNKNOWN", Status.STATUS_ERR_INTERNAL, null);
        } catch (RemoteException e) {
            return new RFIDErrorResult("UNKNOWN", Status.STATUS_ERR_INTERNAL, null);
        }
    }

    public IRFIDResult addReadResultListener(IRFResultCallback callback) {
        RFIDCommand command = RFIDCommand.buildCommandAddReadResultListener();
        try {
            // The callback is handed to the service along with the add-listener command. Unlike
            // the execute methods, any Exception, not just RemoteException, becomes an error
            // tagged ADD_READ_RESULT_LISTENER.
            final String response = mClient.executeAsyncRFCommand(command.toString(), callback);
            IRFIDResult result = RFIDResultParser.parse(response);
            if (result != null) {
                return result;
            } else
                return new RFIDErrorResult("ADD_READ_RESULT_LISTENER", Status.STATUS_ERR_INTERNAL, null);
        } catch (Exception e) {
            return new RFIDErrorResult("ADD_READ_RESULT_LISTENER", Status.STATUS_ERR_INTERNAL, null);
        }
    }

    public IRFIDResult removeReadResultListener(IRFResultCallback callback) {
        RFIDCommand command = RFIDCommand.buildCommandRemoveReadResultListener();
        try {
            // Sends the removal command together with the callback; both a null parse and any
            // exception yield an error tagged REMOVE_READ_RESULT_LISTENER.
            final String response = mClient.executeAsyncRFCommand(command.toString(), callback);
            IRFIDResult result = RFIDResultParser.parse(response);
            if (result != null) {
                return result;
            } else
                return new RFIDErrorResult("REMOVE_READ_RESULT_LISTENER", Status.STATUS_ERR_INTERNAL, null);
        } catch (Exception e) {
            return new RFIDErrorResult("REMOVE_READ_RESULT_LISTENER", Status.STATUS_ERR_INTERNAL, null);
        }
    }
}
