/*
 * Separates obtaining the scanner service from using it. initialize looks the service up,
 * releaseService drops it, and each change is reported to one OnStateChangeListener, after which
 * getService gives the current binding or null. A listener must be set before initialize to hear
 * about the first lookup.
 */
package com.fendelin.autoid.sdk.scan.util;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * Holds the binding to the scanner service and tells its listener whenever the binding changes.
 */
public interface IScanManagerConnection
{
    interface OnStateChangeListener
    {
        void onStateChange();
    }

    /**
     * @return the bound service, or null when none is bound
     */
    IScanManagerService getService();

    void setListener(OnStateChangeListener listener);

    void initialize();

    void releaseService();
}
