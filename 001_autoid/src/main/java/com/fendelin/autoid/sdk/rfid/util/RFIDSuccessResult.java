/*
 * Wraps the key-value output of a finished RFID command in a result that always reports success
 * with an OK status, and offers typed lookups into the stored map.
 */
package com.fendelin.autoid.sdk.rfid.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendelin.autoid.sdk.rfid.Status;
import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;

import java.util.Map;
import java.util.Set;

/**
 * Success Result
 */
public class RFIDSuccessResult implements IRFIDResult {

    private final String mCommandName;
    private final Map<String, Object> mResultMap;

    public RFIDSuccessResult(String commandName, Map<String, Object> resultMap) {
        mCommandName = commandName;
        mResultMap = resultMap;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    /**
     * True only when the key maps to a non-null value, so a key stored with null counts as absent.
     */
    public boolean has(String key) {
        return mResultMap.get(key) != null;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return Status.STATUS_OK;
    }

    /**
     * Returns null for a missing key; a value that is not a String makes the cast throw
     * ClassCastException.
     */
    @Nullable
    public String getString(String key) {
        Object o = mResultMap.get(key);
        if (o == null) return null;
        return (String) o;
    }

    /**
     * Unlike getString, a missing or null value throws instead of returning null.
     */
    public Integer getInteger(String key) throws Exception {
        Object o = mResultMap.get(key);
        if (o == null) throw new Exception("Unknown key " + key);
        return (Integer) o;
    }

    public Object getObject(String key) {
        return mResultMap.get(key);
    }

    public Set<String> keySet() {
        return mResultMap.keySet();
    }

    @Override
    public String getCommandName() {
        return mCommandName;
    }
}
