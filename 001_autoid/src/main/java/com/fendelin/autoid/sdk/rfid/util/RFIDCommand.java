/*
 * Builds the JSON command strings for the RFID service and reads configuration answers back into
 * parameter objects. Each static factory starts a Builder with a command name, adds typed params
 * to the Builder's map, and wraps the Builder in an RFIDCommand. That command's toString renders
 * the version, command and params members. Lists become JSONArray values and byte arrays become
 * hex strings before they enter the map. The two get...FromSuccessResult methods reverse the
 * SET_CONFIG encoding: booleans come back from 1/0, transmit power is divided by 10 again, and
 * channels are split from a comma-joined string. The GET_CONFIG factories ask for the keys those
 * readers look for.
 */
package com.fendelin.autoid.sdk.rfid.util;

import com.fendelin.autoid.sdk.rfid.params.CommonParams;
import com.fendelin.autoid.sdk.rfid.params.FilterType;
import com.fendelin.autoid.sdk.rfid.params.IDType;
import com.fendelin.autoid.sdk.rfid.params.IntentOutput;
import com.fendelin.autoid.sdk.rfid.params.KeyStrokeOutput;
import com.fendelin.autoid.sdk.rfid.params.Led;
import com.fendelin.autoid.sdk.rfid.params.PowerSaveMode;
import com.fendelin.autoid.sdk.rfid.params.SessionFlag;
import com.fendelin.autoid.sdk.rfid.params.SingleReadParams;
import com.fendelin.autoid.sdk.rfid.params.SoundType;
import com.fendelin.autoid.sdk.rfid.params.Terminator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RFIDCommand {
    /**
     * Sent as the "version" member of every command, both from toString and from the one factory
     * that builds its JSON by hand.
     */
    private static final String VERSION = "1.0";

    /**
     * Collects a command name and its params. Every withParam call puts into one HashMap, so a
     * repeated key keeps only the last value, and every method returns this for chaining.
     */
    static class Builder {
        private String mCommandName;
        /**
         * Holds String, Integer, Boolean, Long or JSONArray values, each of which JSONObject.put
         * accepts in toString. HashMap iteration order is not fixed, so params may appear in the
         * JSON in a different order from the calls.
         */
        private HashMap<String, Object> mParams = new HashMap<>();

        public Builder(String commandName) {
            mCommandName = commandName;
        }

        /**
         * A null value is stored here, but JSONObject.put removes the key when toString renders
         * it. That param is left out of the JSON rather than sent as null.
         */
        public Builder withParam(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public Builder withParam(String key, int value) {
            mParams.put(key, value);
            return this;
        }

        public Builder withParam(String key, boolean value) {
            mParams.put(key, value);
            return this;
        }

        public Builder withParam(String key, long value) {
            mParams.put(key, value);
            return this;
        }

        /**
         * Copies the list into a JSONArray at call time, so later changes to the list are not
         * sent. A null list throws NullPointerException from the for-each.
         */
        public Builder withStringListParam(String key, List<String> values) {
            JSONArray array = new JSONArray();
            for (String value : values) array.put(value);

            mParams.put(key, array);
            return this;
        }

        public Builder withIntegerListParam(String key, List<Integer> values) {
            JSONArray array = new JSONArray();
            for (Integer value : values) array.put(value);

            mParams.put(key, array);
            return this;
        }

        /**
         * Works like the string variant, but keeps long values such as the filter offsets, which
         * are wider than int.
         */
        public Builder withLongListParam(String key, List<Long> values) {
            JSONArray array = new JSONArray();
            for (Long value : values) array.put(value);

            mParams.put(key, array);
            return this;
        }

        /**
         * The new command keeps this Builder itself, not a copy, so params added to the same
         * Builder afterwards still appear in toString.
         */
        public RFIDCommand build() {
            return new RFIDCommand(this);
        }
    }

    /**
     * Read only by toString, which turns the command name and params into JSON.
     */
    private Builder mBuilder;

    private RFIDCommand(Builder builder) {
        mBuilder = builder;
    }

    /**
     * triggerMode, minInterval and timeout go out unchanged as JSON numbers, while allowRead is
     * sent under the key allowDoubleRead.
     */
    public static RFIDCommand buildCommandStartInventory(int triggerMode,
                                                         int minInterval,
                                                         boolean allowRead,
                                                         int timeout) {
        return new Builder("OPEN_INVENTORY")
                .withParam("triggerMode", triggerMode)
                .withParam("minInterval", minInterval)
                .withParam("allowDoubleRead", allowRead)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * Uses the same keys as OPEN_INVENTORY, plus memoryBank, offset, size and accessPassword.
     */
    public static RFIDCommand buildCommandStartReadInventory(
            int triggerMode,
            int minInterval,
            boolean allowDoubleReading,
            int memoryBank,
            int offset,
            int size,
            String accessPassword,
            int timeout
    ) {
        return new Builder("OPEN_READ_INVENTORY")
                .withParam("triggerMode", triggerMode)
                .withParam("minInterval", minInterval)
                .withParam("allowDoubleRead", allowDoubleReading)
                .withParam("memoryBank", memoryBank)
                .withParam("offset", offset)
                .withParam("size", size)
                .withParam("accessPassword", accessPassword)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * No params are added, so the JSON still carries an empty params object, e.g. params is {} for
     * CLOSE_INVENTORY.
     */
    public static RFIDCommand buildCommandStopInventory() {
        return new Builder("CLOSE_INVENTORY")
                .build();
    }

    public static RFIDCommand buildCommandStartTagRead() {
        return new Builder("START_TAG_READ")
                .build();
    }

    public static RFIDCommand buildCommandStopTagRead() {
        return new Builder("STOP_TAG_READ")
                .build();
    }

    /**
     * Uses the same memoryBank, offset, size and password keys as OPEN_READ_INVENTORY, but has no
     * trigger, interval or double-read keys.
     */
    public static RFIDCommand buildCommandReadOneTag(
            int memoryBank,
            int offset,
            int size,
            String accessPassword,
            int timeout
    ) {
        return new Builder("READ_ONE_TAG")
                .withParam("memoryBank", memoryBank)
                .withParam("offset", offset)
                .withParam("size", size)
                .withParam("accessPassword", accessPassword)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * data is passed as the given String with no hex conversion, unlike the byte[] masks of the
     * filter builders.
     */
    public static RFIDCommand buildCommandWriteOneTag(
            int memoryBank,
            int offset,
            String data,
            String accessPassword,
            int timeout
    ) {
        return new Builder("WRITE_ONE_TAG")
                .withParam("memoryBank", memoryBank)
                .withParam("offset", offset)
                .withParam("data", data)
                .withParam("accessPassword", accessPassword)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * lockTypes and lockFields are sent as two separate integer arrays, each in the order given.
     */
    public static RFIDCommand buildCommandLockOneTag(
            List<Integer> lockTypes,
            List<Integer> lockFields,
            String accessPassword,
            int timeout
    ) {
        return new Builder("LOCK_ONE_TAG")
                .withIntegerListParam("lockTypes", lockTypes)
                .withIntegerListParam("lockFields", lockFields)
                .withParam("accessPassword", accessPassword)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * Sends only the kill password and the timeout, with no bank, offset or size.
     */
    public static RFIDCommand buildCommandKillOneTag(
            String killPassword,
            int timeout
    ) {
        return new Builder("KILL_ONE_TAG")
                .withParam("killPassword", killPassword)
                .withParam("timeout", timeout)
                .build();
    }

    public static RFIDCommand buildCommandEraseOneTag(
            int memoryBank,
            int offset,
            int size,
            String accessPassword,
            int timeout
    ) {
        return new Builder("ERASE_ONE_TAG")
                .withParam("memoryBank", memoryBank)
                .withParam("offset", offset)
                .withParam("size", size)
                .withParam("accessPassword", accessPassword)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * Sends the current and new access passwords in one command. A null newAccessPassword is
     * dropped from the JSON by toString.
     */
    public static RFIDCommand buildCommandEasyWrite(
            int idType,
            String id,
            boolean enableLock,
            String accessPassword,
            String newAccessPassword,
            int timeout
    ) {
        return new Builder("EASY_WRITE")
                .withParam("idType", idType)
                .withParam("id", id)
                .withParam("enableLock", enableLock)
                .withParam("accessPassword", accessPassword)
                .withParam("newAccessPassword", newAccessPassword)
                .withParam("timeout", timeout)
                .build();
    }

    /**
     * The timeout is fixed at 1000 and not taken from the caller. The existing password goes under
     * currentAccessPassword, unlike the accessPassword key used by EASY_WRITE.
     */
    public static RFIDCommand buildRewriteAccessPassword(
            String currentPassword,
            String newPassword
    ) {
        return new Builder("REWRITE_ACCESS_PASSWORD")
                .withParam("currentAccessPassword", currentPassword)
                .withParam("newAccessPassword", newPassword)
                .withParam("timeout", 1000)
                .build();
    }

    public static RFIDCommand buildFirmwareVersion() {
        return new Builder("GET_FIRMWARE_VERSION")
                .build();
    }

    public static RFIDCommand buildGetUnitModel() {
        return new Builder("GET_UNIT_MODEL")
                .build();
    }

    /**
     * offset is a long, and Util.convertBytesToHexString turns the mask into a hex string before
     * it enters the map, so the JSON holds text rather than a byte array.
     */
    public static RFIDCommand buildCommandFilter(int memoryBank, long offset, int size, byte[] mask) {
        return new Builder("SET_FILTER")
                .withParam("memoryBank", memoryBank)
                .withParam("offset", offset)
                .withParam("size", size)
                .withParam("mask", Util.convertBytesToHexString(mask))
                .build();
    }

    public static RFIDCommand buildCommandSetTagIdFilter(String tagId) {
        return new Builder("SET_TAG_ID_FILTER")
                .withParam("tagID", tagId)
                .build();
    }

    public static RFIDCommand buildCommandSetGTINFilter(String gtin) {
        return new Builder("SET_GTIN_FILTER")
                .withParam("gtin", gtin)
                .build();
    }

    public static RFIDCommand buildCommandSetCompanyUniqueCodeFilter(String companyUniqueCode) {
        return new Builder("SET_COMPANY_UNIQUE_CODE_FILTER")
                .withParam("companyUniqueCode", companyUniqueCode)
                .build();
    }

    public static RFIDCommand buildCommandSetAllFilter() {
        return new Builder("SET_ALL_FILTER")
                .build();
    }

    /**
     * Sends the arrays memoryBankArr, offsetArr, sizeArr and maskArr, each in the caller's list
     * order. This method does not check that the lists have equal length.
     */
    public static RFIDCommand buildCommandSetCompositeFilter(
            FilterType filterType,
            List<Integer> memoryBanks,
            List<Long> offsets,
            List<Integer> sizes,
            List<byte[]> masks) {
        RFIDCommand.Builder builder = new RFIDCommand.Builder("SET_COMPOSITE_FILTER");
        // AND maps to operator 0 and OR maps to 1. Any other FilterType adds no operator key, and
        // a null filterType throws NullPointerException at the switch.
        switch (filterType) {
            case AND:
                builder = builder.withParam("operator", 0);
                break;
            case OR:
                builder = builder.withParam("operator", 1);
                break;
        }

        List<String> txtMasks = new ArrayList<>();
        // Each mask becomes one hex string, so maskArr has as many entries as masks, in the same
        // order.
        for (byte[] mask: masks) txtMasks.add(Util.convertBytesToHexString(mask));

        return builder.withIntegerListParam("memoryBankArr", memoryBanks)
                .withLongListParam("offsetArr", offsets)
                .withIntegerListParam("sizeArr", sizes)
                .withStringListParam("maskArr", txtMasks)
                .build();
    }

    /**
     * SET_CONFIG for the common settings: enums go out as getValue() numbers and transmit power is
     * multiplied by 10, e.g. transmitPower 25 is sent as 250.
     */
    public static RFIDCommand buildCommandSetConfigCommonParams(CommonParams p) {
        RFIDCommand.Builder builder =  new Builder("SET_CONFIG");
        // frequencyChannel is joined with commas into one string, which
        // getCommonParamsFromSuccessResult splits on the same separator.
        return builder
                .withParam("idType", p.idType.getValue())
                .withParam("accessPassword", p.accessPassword)
                .withParam("transmitPower", p.transmitPower * 10)
                .withParam("frequencyChannel", Util.join(p.frequencyChannel, ","))
                .withParam("powerSaveMode", p.powerSaveMode.getValue())
                .withParam("sessionFlag", p.sessionFlag.getValue())
                .build();
    }

    /**
     * Booleans go out as 1 or 0 and enums as getValue(). Success and fail feedback use matching
     * key suffixes, so the reader below maps them back field by field. The intent output keys are
     * not sent here.
     */
    public static RFIDCommand buildCommandSetConfigTagReadParams(SingleReadParams p) {
        RFIDCommand.Builder builder =  new Builder("SET_CONFIG");
        return builder
                .withParam("tagRead_enabled", (p.enabled ? 1 : 0))
                .withParam("tagRead_prefix", p.dataFormat.prefix)
                .withParam("tagRead_suffix", p.dataFormat.suffix)

                .withParam("tagRead_keyboardOutputEnabled", (p.dataOutput.keyStrokeOutput.enabled ? 1 : 0))
                .withParam("tagRead_terminator", p.dataOutput.keyStrokeOutput.terminator.getValue())
                .withParam("tagRead_key_event_delay", p.dataOutput.keyStrokeOutput.keyEventDelay)
                .withParam("tagRead_delivery_type", p.dataOutput.keyStrokeOutput.deliveryType.getValue())

                .withParam("tagRead_success_sound", p.userFeedback.success.sound.getValue())
                .withParam("tagRead_success_tone", p.userFeedback.success.soundTone)
                .withParam("tagRead_success_vibrator", p.userFeedback.success.vibrator ? 1 : 0)
                .withParam("tagRead_success_led", p.userFeedback.success.led.getValue())
                .withParam("tagRead_success_on", p.userFeedback.success.onPeriod)
                .withParam("tagRead_success_off", p.userFeedback.success.offPeriod)
                .withParam("tagRead_success_repeat", p.userFeedback.success.repeatCount)

                .withParam("tagRead_fail_sound", p.userFeedback.error.sound.getValue())
                .withParam("tagRead_fail_tone", p.userFeedback.error.soundTone)
                .withParam("tagRead_fail_vibrator", p.userFeedback.error.vibrator ? 1 : 0)
                .withParam("tagRead_fail_led", p.userFeedback.error.led.getValue())
                .withParam("tagRead_fail_on", p.userFeedback.error.onPeriod)
                .withParam("tagRead_fail_off", p.userFeedback.error.offPeriod)
                .withParam("tagRead_fail_repeat", p.userFeedback.error.repeatCount)
                .build();

    }

    /**
     * A second SET_CONFIG that carries the intent output keys the previous method leaves out, and
     * sends the key event delay and delivery type again. Calling both methods sends the full set
     * in two commands.
     */
    public static RFIDCommand buildCommandSetConfigTagReadParamsForVerUP(SingleReadParams p) {
        RFIDCommand.Builder builder =  new Builder("SET_CONFIG");
        return builder
                .withParam("tagRead_key_event_delay", p.dataOutput.keyStrokeOutput.keyEventDelay)
                .withParam("tagRead_delivery_type", p.dataOutput.keyStrokeOutput.deliveryType.getValue())

                .withParam("tagRead_intent_enabled", (p.dataOutput.intentOutput.enabled ? 1 : 0))
                .withParam("tagRead_intent_action", p.dataOutput.intentOutput.action)
                .withParam("tagRead_intent_category", p.dataOutput.intentOutput.category)
                .withParam("tagRead_intent_component", p.dataOutput.intentOutput.component)
                .withParam("tagRead_intent_class", p.dataOutput.intentOutput.className)
                .withParam("tagRead_intent_delivery_type", p.dataOutput.intentOutput.deliveryType.getValue())
                .build();

    }

    /**
     * Walks every returned key and updates only the CommonParams fields whose key it knows,
     * ignoring all others. One try wraps the whole loop, so the first failing read, or a null
     * frequencyChannel string, returns false. Any fields set earlier in the loop stay changed in
     * p.
     */
    public static boolean getCommonParamsFromSuccessResult(CommonParams p, RFIDSuccessResult rfidSuccessResult) {
        try {
            for (String configKey : rfidSuccessResult.keySet()) {
                switch (configKey) {
                    case "idType":
                        // Each enum field is rebuilt by that enum's fromValue from the number the
                        // setter sent through getValue().
                        p.idType = IDType.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;
                    case "accessPassword":
                        p.accessPassword = rfidSuccessResult.getString(configKey);
                        break;
                    case "transmitPower":
                        // Undoes the setter's multiplication by 10 with integer division, so a
                        // stored 255 reads back as 25 and the remainder is lost.
                        p.transmitPower = rfidSuccessResult.getInteger(configKey) / 10;
                        break;
                    case "frequencyChannel":
                        String channelsString = rfidSuccessResult.getString(configKey);
                        // Returns before split is called, so p.frequencyChannel keeps its previous
                        // value.
                        if (channelsString == null) return false;
                        p.frequencyChannel = Util.split(channelsString, ",");
                        break;
                    case "powerSaveMode":
                        p.powerSaveMode = PowerSaveMode.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;
                    case "sessionFlag":
                        p.sessionFlag = SessionFlag.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Here the try sits inside the loop, unlike in the common-params reader. A key whose read or
     * enum mapping throws is skipped and the remaining keys are still applied, so this method
     * always returns true.
     */
    public static boolean getTagReadParamsFromSuccessResult(SingleReadParams p, RFIDSuccessResult rfidSuccessResult) {
        for (String configKey : rfidSuccessResult.keySet()) {
            try {
                switch (configKey) {
                    case "tagRead_enabled":
                        // Only the value 1 gives true; 0, 2 or any other number gives false,
                        // matching the 1/0 encoding the setter uses.
                        p.enabled = (rfidSuccessResult.getInteger(configKey) == 1);
                        break;
                    case "tagRead_prefix":
                        p.dataFormat.prefix = rfidSuccessResult.getString(configKey);
                        break;
                    case "tagRead_suffix":
                        p.dataFormat.suffix = rfidSuccessResult.getString(configKey);
                        break;

                    case "tagRead_keyboardOutputEnabled":
                        p.dataOutput.keyStrokeOutput.enabled = (rfidSuccessResult.getInteger(configKey) == 1);
                        break;
                    case "tagRead_terminator":
                        p.dataOutput.keyStrokeOutput.terminator = Terminator.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;
                    case "tagRead_key_event_delay":
                        p.dataOutput.keyStrokeOutput.keyEventDelay = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_delivery_type":
                        p.dataOutput.keyStrokeOutput.deliveryType = KeyStrokeOutput.DeliveryType.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;

                    case "tagRead_intent_enabled":
                        p.dataOutput.intentOutput.enabled = (rfidSuccessResult.getInteger(configKey) == 1);
                        break;
                    case "tagRead_intent_action":
                        p.dataOutput.intentOutput.action = rfidSuccessResult.getString(configKey);
                        break;
                    case "tagRead_intent_category":
                        p.dataOutput.intentOutput.category = rfidSuccessResult.getString(configKey);
                        break;
                    case "tagRead_intent_component":
                        p.dataOutput.intentOutput.component = rfidSuccessResult.getString(configKey);
                        break;
                    case "tagRead_intent_class":
                        p.dataOutput.intentOutput.className = rfidSuccessResult.getString(configKey);
                        break;
                    case "tagRead_intent_delivery_type":
                        p.dataOutput.intentOutput.deliveryType = IntentOutput.DeliveryType.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;

                    case "tagRead_success_sound":
                        p.userFeedback.success.sound = SoundType.fromValue(rfidSuccessResult.getInteger(configKey)) ;
                        break;
                    case "tagRead_success_tone":
                        p.userFeedback.success.soundTone = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_success_vibrator":
                        p.userFeedback.success.vibrator = rfidSuccessResult.getInteger(configKey) == 1;
                        break;
                    case "tagRead_success_led":
                        p.userFeedback.success.led = Led.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;
                    case "tagRead_success_on":
                        p.userFeedback.success.onPeriod = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_success_off":
                        p.userFeedback.success.offPeriod = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_success_repeat":
                        p.userFeedback.success.repeatCount = rfidSuccessResult.getInteger(configKey);
                        break;

                    case "tagRead_fail_sound":
                        p.userFeedback.error.sound = SoundType.fromValue(rfidSuccessResult.getInteger(configKey)) ;
                        break;
                    case "tagRead_fail_tone":
                        p.userFeedback.error.soundTone = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_fail_vibrator":
                        p.userFeedback.error.vibrator = rfidSuccessResult.getInteger(configKey) == 1;
                        break;
                    case "tagRead_fail_led":
                        p.userFeedback.error.led = Led.fromValue(rfidSuccessResult.getInteger(configKey));
                        break;
                    case "tagRead_fail_on":
                        p.userFeedback.error.onPeriod = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_fail_off":
                        p.userFeedback.error.offPeriod = rfidSuccessResult.getInteger(configKey);
                        break;
                    case "tagRead_fail_repeat":
                        p.userFeedback.error.repeatCount = rfidSuccessResult.getInteger(configKey);
                        break;
                }
            } catch (Exception e) {
            }
        }
        return true;
    }
    /**
     * Requests the same six keys that getCommonParamsFromSuccessResult reads, sent as a configKeys
     * string array.
     */
    public static RFIDCommand buildCommandGetConfigCommonParams() {
        String[] configKeys = {
                "idType",
                "accessPassword",
                "transmitPower",
                "frequencyChannel",
                "powerSaveMode",
                "sessionFlag"
        };
        List<String> configKeysList = Arrays.asList(configKeys);

        return new Builder("GET_CONFIG")
                .withStringListParam("configKeys", configKeysList)
                .build();
    }

    /**
     * Requests the keys read by getTagReadParamsFromSuccessResult, plus tagRead_custom_enabled
     * through tagRead_encoding. That reader's switch has no case for these extra keys, so it skips
     * them.
     */
    public static RFIDCommand buildCommandGetConfigTagReadParams() {
        String[] configKeys = {
                "tagRead_enabled",
                "tagRead_prefix",
                "tagRead_suffix",

                "tagRead_keyboardOutputEnabled",
                "tagRead_terminator",
                "tagRead_key_event_delay",
                "tagRead_delivery_type",

                "tagRead_intent_enabled",
                "tagRead_intent_action",
                "tagRead_intent_category",
                "tagRead_intent_component",
                "tagRead_intent_class",
                "tagRead_intent_delivery_type",

                "tagRead_success_sound",
                "tagRead_success_tone",
                "tagRead_success_vibrator",
                "tagRead_success_led",
                "tagRead_success_on",
                "tagRead_success_off",
                "tagRead_success_repeat",

                "tagRead_fail_sound",
                "tagRead_fail_tone",
                "tagRead_fail_vibrator",
                "tagRead_fail_led",
                "tagRead_fail_on",
                "tagRead_fail_off",
                "tagRead_fail_repeat",

                "tagRead_custom_enabled",
                "tagRead_memoryBank",
                "tagRead_readOffset",
                "tagRead_readSize",
                "tagRead_encoding"
        };
        List<String> configKeysList = Arrays.asList(configKeys);

        return new Builder("GET_CONFIG")
                .withStringListParam("configKeys", configKeysList)
                .build();
    }

    /**
     * Returns the JSON text directly instead of an RFIDCommand, with no "params" member and no
     * user bank data. On JSONException it returns an empty string.
     */
    public static String buildCommandConvertBankDataToCompanyUniqueCode() {

        try {
            JSONObject jsonCommand = new JSONObject();
            jsonCommand.put("version", VERSION);
            jsonCommand.put("command", "CONVERT_USERBANK_DATA_TO_COMPANY_UNIQUE_CODE");
            return jsonCommand.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static RFIDCommand buildCommandConvertGtinToSgtin(String gtin) {
        return new Builder("CONVERT_GTIN_TO_SGTIN")
                .withParam("gtin", gtin)
                .build();
    }

    public static RFIDCommand buildCommandConvertSgtinToGtin(String sgtin) {
        return new Builder("CONVERT_SGTIN_TO_GTIN")
                .withParam("sgtin", sgtin)
                .build();
    }

    /**
     * userBankData goes out as a hex string, converted the same way as the filter masks.
     */
    public static RFIDCommand buildCommandConvertUserBankDataToCompanyUniqueCode(byte[] userBankData) {
        return new Builder("CONVERT_USERBANK_DATA_TO_COMPANY_UNIQUE_CODE")
                .withParam("userBankData", Util.convertBytesToHexString(userBankData))
                .build();
    }

    public static RFIDCommand buildCommandAddReadResultListener() {
        return new Builder("ADD_READ_RESULT_LISTENER")
                .build();
    }

    public static RFIDCommand buildCommandRemoveReadResultListener() {
        return new Builder("REMOVE_READ_RESULT_LISTENER")
                .build();
    }

    /**
     * Only signals the trigger press, and the command carries no params; the release below works
     * the same way.
     */
    public static RFIDCommand buildPressRFIDTrigger() {
        return new Builder("NOTIFY_TRIGGER_PUSH_DOWN")
                .build();
    }

    public static RFIDCommand buildReleaseRFIDTrigger() {
        return new Builder("NOTIFY_TRIGGER_PUSH_UP")
                .build();
    }

    /**
     * Builds a fresh JSONObject on every call. JSONArray values nest as arrays and null values are
     * dropped by put.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("version", VERSION);
            obj.put("command", mBuilder.mCommandName);
            JSONObject params = new JSONObject();
            for (String key : mBuilder.mParams.keySet()) {
                params.put(key, mBuilder.mParams.get(key));
            }
            obj.put("params", params);
            return obj.toString();
        } catch (JSONException e) {
            // Returns the four-letter text null, not a Java null, so callers always get a non-null
            // String.
            return "null";
        }
    }
}
