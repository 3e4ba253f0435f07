package com.fendelin.autoid.rfhmmanager;

interface IRFResultCallback {
    void receive(String message);
}
