package com.fendelin.autoid.serialportmanager;

import com.fendelin.autoid.serialportmanager.ISerialPortListener;

interface ISerialPortManager {
    int open();
    boolean isOpened();
    void close();
    boolean sendData(in byte[] bytes);
    void setSerialPortListener(ISerialPortListener listener);
}
