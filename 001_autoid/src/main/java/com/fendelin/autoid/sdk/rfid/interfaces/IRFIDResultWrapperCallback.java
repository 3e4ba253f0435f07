/*
 * Callback interface that receives one RFID operation result through receive.
 */
package com.fendelin.autoid.sdk.rfid.interfaces;

public interface IRFIDResultWrapperCallback {
        void receive(IRFIDResult result);
}
