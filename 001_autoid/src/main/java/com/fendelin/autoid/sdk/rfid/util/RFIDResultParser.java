package com.fendelin.autoid.sdk.rfid.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendelin.autoid.sdk.rfid.Status;
import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse a JSON Object in string format and attempt to decode them into a
 * {@link com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult} object.
 */
public class RFIDResultParser {
    /**
     * Attempt to decode the result string and return a result object.
     * @param result A string representing a JSON Object.
     * @return The result object from decoding the string.
     */
    @Nullable
    public static IRFIDResult parse(@NonNull String result) {
        try {
            JSONObject obj = new JSONObject(result);

            // "result" is checked first, so an object holding both members is treated as a
            // success. An object with neither member, or text that is not JSON, gives null.
            if (obj.has("result")) {
                // This is a success result
                return parseSuccessResult(result);
            } else if (obj.has("error")) {
                // This is an error result
                return parseErrorResult(result);
            }

            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private static RFIDSuccessResult parseSuccessResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            Map<String, Object> resultMap = new HashMap<>();
            JSONObject resultObj = obj.getJSONObject("result");
            Iterator<String> iterator = resultObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Values keep their org.json types, for example a nested JSONObject or JSONArray.
                Object value = resultObj.get(key);
                resultMap.put(key, value);
            }
            // A missing "command" makes the whole parse return null, even when "result" was read.
            String commandName = obj.getString("command");
            return new RFIDSuccessResult(commandName, resultMap);

        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private static RFIDErrorResult parseErrorResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            JSONObject errorObj = obj.getJSONObject("error");
            int errorCode = errorObj.getInt("code");
            String message = null;
            if (errorObj.has("message")) {
                message = errorObj.getString("message");
            }


            // Codes unknown to Status map to STATUS_ERR_INTERNAL, so getStatus never returns null.
            Status errorStatus = Status.fromCode(errorCode);
            if (errorStatus == null) {
                errorStatus = Status.STATUS_ERR_INTERNAL;
            }

            String commandName = obj.getString("command");
            return new RFIDErrorResult(commandName, errorStatus, message);

        } catch (JSONException e) {
            return null;
        }
    }
}
