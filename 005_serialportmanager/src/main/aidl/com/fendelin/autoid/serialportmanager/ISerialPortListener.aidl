package com.fendelin.autoid.serialportmanager;

interface ISerialPortListener {
    void onReceive(int type, String data);
}
