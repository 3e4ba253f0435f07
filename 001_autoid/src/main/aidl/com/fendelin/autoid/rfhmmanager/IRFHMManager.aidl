package com.fendelin.autoid.rfhmmanager;

import com.fendelin.autoid.rfhmmanager.IRFResultCallback;

interface IRFHMManager {
    String executeRFCommand(String sendMessage);
    String executeAsyncRFCommand(String sendMessage, IRFResultCallback callback);
}
