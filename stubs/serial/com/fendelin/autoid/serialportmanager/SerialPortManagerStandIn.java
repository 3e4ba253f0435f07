/*
 * Stand-in for the device's serial port service (ISerialPortManager, registered as
 * "com.fendelin.autoid.serialportmanager.SerialPortManager"), for the tests and the example. It has
 * no port: a written packet comes back at once, as from a loopback plug.
 */
package com.fendelin.autoid.serialportmanager;

import android.os.RemoteException;

import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SdkStatus;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SerialEvent;

public class SerialPortManagerStandIn extends ISerialPortManager.Stub {
    public static final String SERVICE_NAME = "com.fendelin.autoid.serialportmanager.SerialPortManager";

    private boolean mOpened;
    private ISerialPortListener mListener;

    @Override
    public synchronized int open() {
        if (mOpened) return SdkStatus.ALREADY_EXIST.toInt();
        mOpened = true;
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized boolean isOpened() {
        return mOpened;
    }

    /** Closes the port and tells the listener of the disconnection. */
    @Override
    public synchronized void close() throws RemoteException {
        if (!mOpened) return;
        mOpened = false;
        report(SerialEvent.EVENT_TYPE_DISCONNECT, "");
    }

    /** Reports the packet as written and, looped back, as read; false while the port is closed. */
    @Override
    public synchronized boolean sendData(byte[] bytes) throws RemoteException {
        if (!mOpened || bytes == null) return false;
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if (hex.length() > 0) hex.append(' ');
            hex.append(String.format("%02X", b & 0xFF));
        }
        report(SerialEvent.EVENT_TYPE_WRITE, hex.toString());
        report(SerialEvent.EVENT_TYPE_READ, hex.toString());
        return true;
    }

    @Override
    public synchronized void setSerialPortListener(ISerialPortListener listener) {
        mListener = listener;
    }

    private void report(SerialEvent event, String data) throws RemoteException {
        if (mListener != null) mListener.onReceive(event.toInt(), data);
    }
}
