/*
 * Obtains the scanner service binder from ServiceManager under a fixed name and wraps it in the
 * AIDL proxy. initialize and releaseService each replace the held reference and then notify the
 * listener, so a listener registered with setListener beforehand sees both the lookup and the
 * release. getService returns whatever the last of those calls left.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.ServiceManager;
import android.util.Log;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * Looks the scanner service up by name in ServiceManager.
 */
public class ScanManagerServiceConnection implements IScanManagerConnection
{
    private static final String TAG = ScanManagerServiceConnection.class.getName();
    /**
     * The registry name the service must be published under; initialize finds nothing under any
     * other name.
     */
    private static final String REMOTE_SERVICE_NAME = "com.fendelin.autoid.scanmanager.ScanManager";

    private IScanManagerService mService;
    private OnStateChangeListener mListener;

    @Override
    public IScanManagerService getService()
    {
        return mService;
    }

    @Override
    public void setListener(OnStateChangeListener listener)
    {
        mListener = listener;
    }

    /**
     * Looks the service up; the listener is told even when none is registered under the name.
     */
    @Override
    public void initialize()
    {
        // asInterface returns null when ServiceManager has no binder under the name, so mService
        // ends up null and only a debug log records it.
        mService = IScanManagerService.Stub.asInterface(ServiceManager.getService(REMOTE_SERVICE_NAME));
        if (mService == null)
        {
            Log.d(TAG, "ScanManagerService is not found");
        }
        // The listener is notified on failure too, so it must check getService rather than assume
        // a service is present.
        notifyStateChange();
    }

    @Override
    public void releaseService()
    {
        // Only the local reference is dropped; nothing is sent to the service.
        mService = null;
        notifyStateChange();
    }

    private void notifyStateChange()
    {
        if (mListener != null)
        {
            mListener.onStateChange();
        }
    }
}
