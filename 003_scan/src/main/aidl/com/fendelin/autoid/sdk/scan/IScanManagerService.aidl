package com.fendelin.autoid.sdk.scan;

import com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener;

/**
 * The device's scanner service. int results are SdkStatus.toInt codes.
 */
interface IScanManagerService {
    int addDataListener(IScanManagerServiceDataListener listener);
    int removeDataListener(IScanManagerServiceDataListener listener);
    int read();
    int cancelRead();
    boolean isReading();
    int lockTrigger();
    int unlockTrigger();
    int getConfigGroupId();
    int changeConfigGroupId(int groupId);
    int clearCollectedCodes();
    int sendData(String text, int keyCode, int metaState);
    int sendDataWithEditorAction(String text);
    void executeActionAsync(int actionId, String params);
    /** Applies every settings group of the JSON list made by ScanManagerSetUtil, or none. */
    int setConfigs(String json);
    /** The JSON of one settings group, by its name. */
    String getConfig(String name);
}
