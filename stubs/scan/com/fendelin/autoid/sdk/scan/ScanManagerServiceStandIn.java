/*
 * Stand-in for the device's scanner service (IScanManagerService, registered as
 * "com.fendelin.autoid.scanmanager.ScanManager"), for the tests and the example. It has no camera:
 * it decodes the codes its creator puts in front of it, keeps the settings groups it is sent, and
 * records what would reach the keyboard, buzzer and LED.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.rfid.params.DataFormat;
import com.fendelin.autoid.sdk.rfid.params.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.TuningParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CodabarNw7;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code39;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code93;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CompositeGs1_128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Coop2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Datamatrix;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Gs1Databar;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Industrial2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Itf;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SdkStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanManagerServiceStandIn extends IScanManagerService.Stub {
    public static final String SERVICE_NAME = "com.fendelin.autoid.scanmanager.ScanManager";
    private static final List<Class<?>> GROUPS = Arrays.asList(ScanParams.class, TuningParams.class, CodeType.class,
            UpcEanJan.class, Code128.class, Code39.class, Itf.class, Gs1Databar.class, Datamatrix.class, QrCode.class,
            Pdf417.class, Industrial2Of5.class, CodabarNw7.class, Coop2Of5.class, Code93.class, CompositeGs1_128.class,
            Postal.class, Ocr.class, DataFormat.class, DataOutput.class, UserFeedback.class);

    private final Gson mGson = new Gson();
    private final Map<String, String> mSettings = new HashMap<>();
    private final List<IScanManagerServiceDataListener> mListeners = new ArrayList<>();
    private final Deque<DecodeData> mCodes = new ArrayDeque<>();
    private final List<String> mCollected = new ArrayList<>();
    private final List<String> mSent = new ArrayList<>();
    private boolean mReading;
    private boolean mTriggerLocked;
    private boolean mFailNextSetConfigs;
    private int mConfigGroupId;
    private String mLastAction;

    /** Puts a code in front of the scanner; a waiting read decodes it at once. */
    public synchronized void putCode(String codeType, String data) throws RemoteException {
        DecodeData code = new DecodeData();
        code.codeType = codeType;
        code.data = data;
        code.rawData = data.getBytes(StandardCharsets.UTF_8);
        mCodes.add(code);
        if (mReading) read();
    }

    /** The next setConfigs applies its groups but still answers INVALID_PARAM, as on a runtime error. */
    public synchronized void failNextSetConfigs() {
        mFailNextSetConfigs = true;
    }

    public synchronized boolean isTriggerLocked() {
        return mTriggerLocked;
    }

    public synchronized List<String> getCollectedCodes() {
        return new ArrayList<>(mCollected);
    }

    /** Each text sent, followed by its key code and meta state, or by "editorAction". */
    public synchronized List<String> getSentData() {
        return new ArrayList<>(mSent);
    }

    /** The last buzzer or LED action, as "actionId:params". */
    public synchronized String getLastAction() {
        return mLastAction;
    }

    @Override
    public synchronized int addDataListener(IScanManagerServiceDataListener listener) {
        if (indexOf(listener) >= 0) return SdkStatus.ALREADY_EXIST.toInt();
        mListeners.add(listener);
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int removeDataListener(IScanManagerServiceDataListener listener) {
        int index = indexOf(listener);
        if (index < 0) return SdkStatus.INVALID_PARAM.toInt();
        mListeners.remove(index);
        return SdkStatus.SUCCESS.toInt();
    }

    private int indexOf(IScanManagerServiceDataListener listener) {
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i).asBinder() == listener.asBinder()) return i;
        }
        return -1;
    }

    /** Decodes the next code in front of the scanner, or waits until one is put there. */
    @Override
    public synchronized int read() throws RemoteException {
        DecodeData code = mCodes.poll();
        mReading = code == null;
        if (code != null) {
            mCollected.add(code.data);
            deliver(new DecodeResult(DecodeResult.Result.SUCCESS, new ArrayList<>(List.of(code))));
        }
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int cancelRead() throws RemoteException {
        if (mReading) {
            mReading = false;
            deliver(new DecodeResult(DecodeResult.Result.CANCELED, null));
        }
        return SdkStatus.SUCCESS.toInt();
    }

    private void deliver(DecodeResult result) throws RemoteException {
        for (IScanManagerServiceDataListener listener : new ArrayList<>(mListeners)) {
            listener.onDataReceived(result);
        }
    }

    @Override
    public synchronized boolean isReading() {
        return mReading;
    }

    @Override
    public synchronized int lockTrigger() {
        mTriggerLocked = true;
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int unlockTrigger() {
        mTriggerLocked = false;
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int getConfigGroupId() {
        return mConfigGroupId;
    }

    @Override
    public synchronized int changeConfigGroupId(int groupId) {
        mConfigGroupId = groupId;
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int clearCollectedCodes() {
        mCollected.clear();
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int sendData(String text, int keyCode, int metaState) {
        mSent.add(text + " " + keyCode + " " + metaState);
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized int sendDataWithEditorAction(String text) {
        mSent.add(text + " editorAction");
        return SdkStatus.SUCCESS.toInt();
    }

    @Override
    public synchronized void executeActionAsync(int actionId, String params) {
        mLastAction = actionId + ":" + params;
    }

    /** Applies every group of the list, or none when a group is unknown or its JSON is bad. */
    @Override
    public synchronized int setConfigs(String json) {
        Map<String, String> groups = new HashMap<>();
        try {
            List<JsonObject> list = mGson.fromJson(json, new TypeToken<List<JsonObject>>() { }.getType());
            for (JsonObject group : list) {
                Class<?> type = group(group.get("name").getAsString());
                String value = group.get("json").getAsString();
                if (type == null || mGson.fromJson(value, type) == null) return SdkStatus.INVALID_PARAM.toInt();
                groups.put(type.getSimpleName(), value);
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            return SdkStatus.INVALID_PARAM.toInt();
        }
        mSettings.putAll(groups);
        boolean fail = mFailNextSetConfigs;
        mFailNextSetConfigs = false;
        return (fail ? SdkStatus.INVALID_PARAM : SdkStatus.SUCCESS).toInt();
    }

    /** The group's JSON; a group never set answers its class's setDefault() values. */
    @Override
    public synchronized String getConfig(String name) {
        Class<?> type = group(name);
        if (type == null) return null;
        if (mSettings.containsKey(name)) return mSettings.get(name);
        try {
            Object defaults = type.getConstructor().newInstance();
            type.getMethod("setDefault").invoke(defaults);
            return mGson.toJson(defaults);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Class<?> group(String name) {
        for (Class<?> type : GROUPS) {
            if (type.getSimpleName().equals(name)) return type;
        }
        return null;
    }
}
