/*
 * Connects to a system binder service found by a fixed name and passes string RF commands to it,
 * returning its string replies, either directly or together with a callback. Each getInstance call
 * performs a fresh lookup and builds a new client. Construction fails with IllegalStateException
 * when no service is registered under that name.
 */
package com.fendelin.autoid.rfhmmanager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class RFHMManagerClient {
    private final static String TAG = RFHMManagerClient.class.getName();
    private static final String REMOTE_SERVICE_NAME = "com.fendelin.autoid.rfhmmanager.RFHMManager";
    /**
     * Looked up during field initialization, which runs before the constructor body's null check.
     */
    private final IRFHMManager mManager =
            IRFHMManager.Stub.asInterface(ServiceManager.getService(REMOTE_SERVICE_NAME));

    public static RFHMManagerClient getInstance() {
        return new RFHMManagerClient();
    }

    private RFHMManagerClient() {
        if (mManager == null) {
            Log.d(TAG, "RFHMManager is not found");
            throw new IllegalStateException("Failed to find service by name ["
                    + REMOTE_SERVICE_NAME + "]");
        }
        Log.d(TAG, "RFHMManager is found");
    }

    public String executeRFCommand(String sendMessage) throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("No RFHMManager");
        }
        return mManager.executeRFCommand(sendMessage);
    }

    public String executeAsyncRFCommand(String sendMessage, IRFResultCallback callback) throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("No RFHMManager");
        }
        return mManager.executeAsyncRFCommand(sendMessage, callback);
    }
}
