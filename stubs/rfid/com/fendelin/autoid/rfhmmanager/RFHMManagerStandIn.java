/*
 * Stand-in for the device's RFID reader service (IRFHMManager, registered as
 * "com.fendelin.autoid.rfhmmanager.RFHMManager"), for the tests and the example. It is no radio:
 * it answers the commands that RFIDCommand builds against the tags its creator puts in front of it.
 */
package com.fendelin.autoid.rfhmmanager;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.rfid.Status;
import com.fendelin.autoid.sdk.rfid.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RFHMManagerStandIn extends IRFHMManager.Stub {
    public static final String SERVICE_NAME = "com.fendelin.autoid.rfhmmanager.RFHMManager";
    private static final int[] COMPANY_PREFIX_BITS = {40, 37, 34, 30, 27, 24, 20};
    /** Partition used when a GTIN is written: a 7-digit company prefix. */
    private static final int GTIN_PARTITION = 5;
    private static final BigInteger SERIAL_MASK = BigInteger.ONE.shiftLeft(38).subtract(BigInteger.ONE);

    /**
     * One tag in front of the reader. Banks are indexed by MemoryBank value (RESERVED holds the kill
     * and then the access password); lock state is indexed by LockField value.
     */
    public static class Tag {
        final byte[][] banks = new byte[4][];
        final boolean[] locked = new boolean[5];
        final boolean[] permanent = new boolean[5];
        boolean killed;
        /** RSSI in tenths of dBm. */
        public int rssi = -600;

        public Tag(String epc, String tid, String user, String accessPassword, String killPassword) {
            banks[0] = hexToBytes(killPassword + accessPassword);
            setEpc(hexToBytes(epc));
            banks[2] = hexToBytes(tid);
            banks[3] = hexToBytes(user);
        }

        /** Writes a new EPC with its PC word (length in words); word 0 is the StoredCRC. */
        void setEpc(byte[] epc) {
            // Words 0 and 1 stay zero, and crc() works the StoredCRC out only when a tag is
            // reported. So a bank read from word 0 gives 0000 here, whereas a Gen2 tag keeps its
            // StoredCRC in that word and recomputes it after an EPC write.
            banks[1] = new byte[4 + epc.length];
            banks[1][2] = (byte) ((epc.length / 2) << 3);
            System.arraycopy(epc, 0, banks[1], 4, epc.length);
        }

        String pc() {
            return Util.convertBytesToHexString(Arrays.copyOfRange(banks[1], 2, 4));
        }

        /** End of the EPC in the EPC bank, from the length in the PC word. */
        int epcEnd() {
            return 4 + ((banks[1][2] & 0xFF) >> 3) * 2;
        }

        String epc() {
            return Util.convertBytesToHexString(Arrays.copyOfRange(banks[1], 4, epcEnd()));
        }

        /** CRC-16 (CCITT, preset 0xFFFF, inverted) over PC and EPC, as the tag computes its StoredCRC. */
        String crc() {
            int crc = 0xFFFF;
            for (int i = 2; i < epcEnd(); i++) {
                crc ^= (banks[1][i] & 0xFF) << 8;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
            }
            return String.format("%04X", ~crc & 0xFFFF);
        }

        String accessPassword() {
            return Util.convertBytesToHexString(Arrays.copyOfRange(banks[0], 4, 8));
        }

        String killPassword() {
            return Util.convertBytesToHexString(Arrays.copyOfRange(banks[0], 0, 4));
        }
    }

    private static final class Refused extends RuntimeException {
        final Status status;

        Refused(Status status) {
            this.status = status;
        }
    }

    private final List<Tag> mTags;
    private final String mFirmwareVersion;
    private final int mUnitModel;
    private final Map<String, Object> mSettings = new HashMap<>();
    private final List<IRFResultCallback> mCallbacks = new ArrayList<>();
    private Predicate<Tag> mFilter = tag -> true;

    public RFHMManagerStandIn(String firmwareVersion, int unitModel, Tag... tags) {
        mFirmwareVersion = firmwareVersion;
        mUnitModel = unitModel;
        mTags = new ArrayList<>(Arrays.asList(tags));
    }

    @Override
    public String executeRFCommand(String sendMessage) {
        return execute(sendMessage, null);
    }

    @Override
    public String executeAsyncRFCommand(String sendMessage, IRFResultCallback callback) {
        return execute(sendMessage, callback);
    }

    private synchronized String execute(String message, IRFResultCallback callback) {
        String name = "UNKNOWN";
        try {
            JSONObject command = new JSONObject(message);
            name = command.getString("command");
            JSONObject params = command.optJSONObject("params");
            return answer(name, run(name, params == null ? new JSONObject() : params, callback));
        } catch (Refused e) {
            return error(name, e.status);
        } catch (JSONException | RuntimeException e) {
            return error(name, Status.STATUS_ERR_INVALID_PARAM);
        }
    }

    private JSONObject run(String name, JSONObject params, IRFResultCallback callback) throws JSONException {
        JSONObject result = new JSONObject();
        Tag tag;
        switch (name) {
            case "ADD_READ_RESULT_LISTENER":
                mCallbacks.add(callback);
                break;
            case "REMOVE_READ_RESULT_LISTENER":
                if (!mCallbacks.removeIf(c -> c.asBinder() == callback.asBinder())) {
                    throw new Refused(Status.STATUS_ERR_INVALID_PARAM);
                }
                break;
            case "SET_ALL_FILTER":
                mFilter = t -> true;
                break;
            case "SET_FILTER":
                mFilter = dataFilter(params.getInt("memoryBank"), params.getLong("offset"), params.getInt("size"),
                        params.optString("mask", ""));
                break;
            case "SET_TAG_ID_FILTER":
                String tagId = params.getString("tagID");
                mFilter = t -> t.epc().equalsIgnoreCase(tagId);
                break;
            case "SET_GTIN_FILTER":
                String gtin = gtin14(params.getString("gtin"));
                mFilter = t -> gtin != null && gtin.equals(sgtinToGtin(t.epc()));
                break;
            case "SET_COMPANY_UNIQUE_CODE_FILTER":
                String code = params.getString("companyUniqueCode");
                mFilter = t -> code.equals(ascii(t.banks[3]));
                break;
            case "SET_COMPOSITE_FILTER":
                List<Predicate<Tag>> filters = new ArrayList<>();
                JSONArray masks = params.getJSONArray("maskArr");
                for (int i = 0; i < masks.length(); i++) {
                    filters.add(dataFilter(params.getJSONArray("memoryBankArr").getInt(i),
                            params.getJSONArray("offsetArr").getLong(i),
                            params.getJSONArray("sizeArr").getInt(i), masks.getString(i)));
                }
                boolean and = params.getInt("operator") == 0;
                mFilter = t -> and ? filters.stream().allMatch(f -> f.test(t)) : filters.stream().anyMatch(f -> f.test(t));
                break;
            case "OPEN_INVENTORY":
            case "OPEN_READ_INVENTORY":
                for (Tag t : chosen()) {
                    report("GET_INVENTORY_RESULT", t, name.equals("OPEN_READ_INVENTORY") ? params : null);
                }
                break;
            case "START_TAG_READ":
                for (Tag t : chosen()) {
                    report("GET_TAG_READ_RESULT", t, null);
                }
                break;
            case "CLOSE_INVENTORY":
            case "STOP_TAG_READ":
            case "NOTIFY_TRIGGER_PUSH_DOWN":
            case "NOTIFY_TRIGGER_PUSH_UP":
                break;
            case "READ_ONE_TAG":
                result = read(chosenTag(), params);
                break;
            case "WRITE_ONE_TAG":
                tag = accessed(params.optString("accessPassword", "00000000"));
                write(tag, params.getInt("memoryBank"), params.getInt("offset"), hexToBytes(params.getString("data")));
                break;
            case "LOCK_ONE_TAG":
                tag = accessed(params.optString("accessPassword", "00000000"));
                JSONArray types = params.getJSONArray("lockTypes");
                JSONArray fields = params.getJSONArray("lockFields");
                for (int i = 0; i < types.length(); i++) {
                    int field = fields.getInt(i);
                    int type = types.getInt(i);
                    if (tag.permanent[field]) throw new Refused(Status.STATUS_ERR_RFID_TAG_MEM_LOCKED);
                    tag.locked[field] = type == 0 || type == 1;
                    tag.permanent[field] = type == 1 || type == 2;
                }
                break;
            case "KILL_ONE_TAG":
                tag = chosenTag();
                // A zero kill password matching a zero stored one kills the tag here, whereas a
                // Gen2 tag never executes a kill with a zero kill password.
                if (!tag.killPassword().equalsIgnoreCase(params.optString("killPassword", "00000000"))) {
                    throw new Refused(Status.STATUS_ERR_RFID_INVALID_KILL_PWD);
                }
                tag.killed = true;
                break;
            case "EASY_WRITE":
                easyWrite(accessed(params.optString("accessPassword", "00000000")), params);
                break;
            case "REWRITE_ACCESS_PASSWORD":
                tag = accessed(params.optString("currentAccessPassword", "00000000"));
                write(tag, 0, 2, hexToBytes(params.getString("newAccessPassword")));
                break;
            case "GET_FIRMWARE_VERSION":
                result.put("firmwareVersion", mFirmwareVersion);
                break;
            case "GET_UNIT_MODEL":
                result.put("unitModel", mUnitModel);
                break;
            case "SET_CONFIG":
                for (String key : iterable(params)) mSettings.put(key, params.get(key));
                break;
            case "GET_CONFIG":
                JSONArray keys = params.getJSONArray("configKeys");
                for (int i = 0; i < keys.length(); i++) {
                    result.putOpt(keys.getString(i), mSettings.get(keys.getString(i)));
                }
                break;
            case "CONVERT_SGTIN_TO_GTIN":
                String converted = sgtinToGtin(params.getString("sgtin"));
                if (converted == null) throw new Refused(Status.STATUS_ERR_INVALID_PARAM);
                result.put("gtin", converted);
                break;
            case "CONVERT_USERBANK_DATA_TO_COMPANY_UNIQUE_CODE":
                result.put("companyUniqueCode", ascii(hexToBytes(params.getString("userBankData"))));
                break;
            default:
                throw new Refused(Status.STATUS_ERR_FUNC_NOTSUPPORTED);
        }
        return result;
    }

    private static Iterable<String> iterable(JSONObject object) {
        return object::keys;
    }

    private List<Tag> chosen() {
        List<Tag> chosen = new ArrayList<>();
        for (Tag tag : mTags) {
            if (!tag.killed && mFilter.test(tag)) chosen.add(tag);
        }
        return chosen;
    }

    private Tag chosenTag() {
        List<Tag> chosen = chosen();
        if (chosen.isEmpty()) throw new Refused(Status.STATUS_ERR_RFID_NO_TAG);
        return chosen.get(0);
    }

    private Tag accessed(String accessPassword) {
        return checkAccess(chosenTag(), accessPassword);
    }

    private static Tag checkAccess(Tag tag, String accessPassword) {
        if (!tag.accessPassword().equalsIgnoreCase(accessPassword)) {
            throw new Refused(Status.STATUS_ERR_RFID_INVALID_ACCESS_PWD);
        }
        return tag;
    }

    private static JSONObject tagResult(Tag tag) throws JSONException {
        return new JSONObject().put("epc", tag.epc()).put("pc", tag.pc()).put("crc", tag.crc()).put("rssi", tag.rssi);
    }

    /** The tag's ID fields, and with params the words of the bank they name (offset and size in words). */
    private static JSONObject read(Tag tag, JSONObject params) throws JSONException {
        JSONObject result = tagResult(checkAccess(tag, params.optString("accessPassword", "00000000")));
        int bank = params.getInt("memoryBank");
        int offset = params.getInt("offset");
        int end = params.getInt("size") == 0 ? tag.banks[bank].length : (offset + params.getInt("size")) * 2;
        if (end > tag.banks[bank].length) throw new Refused(Status.STATUS_ERR_RFID_TAG_MEM_OVERRUN);
        return result.put("bankData", Util.convertBytesToHexString(Arrays.copyOfRange(tag.banks[bank], offset * 2, end)))
                .put("memoryBank", bank).put("bankOffset", offset);
    }

    private static void write(Tag tag, int bank, int offset, byte[] data) {
        int field = bank == 0 ? (offset < 2 ? 1 : 0) : bank + 1;
        // A lock refuses every write to its field here, even after accessed() has matched the
        // access password. On a Gen2 tag, a password-locked bank that is not permalocked can still
        // be written once the right access password puts the tag in the secured state.
        if (tag.locked[field]) throw new Refused(Status.STATUS_ERR_RFID_TAG_MEM_LOCKED);
        if (offset * 2 + data.length > tag.banks[bank].length) throw new Refused(Status.STATUS_ERR_RFID_TAG_MEM_OVERRUN);
        System.arraycopy(data, 0, tag.banks[bank], offset * 2, data.length);
    }

    /** Writes the ID by its type: tag ID as the EPC, GTIN as an SGTIN-96 EPC, internal code as ASCII in USER. */
    private static void easyWrite(Tag tag, JSONObject params) throws JSONException {
        String id = params.getString("id");
        int idType = params.getInt("idType");
        int field = idType == 2 ? 4 : 2;
        if (tag.locked[field]) throw new Refused(Status.STATUS_ERR_RFID_TAG_MEM_LOCKED);
        if (idType == 0) {
            tag.setEpc(hexToBytes(id));
        } else if (idType == 1) {
            String gtin = gtin14(id);
            if (gtin == null) throw new Refused(Status.STATUS_ERR_RFID_INVALID_GTIN);
            String epc = tag.epc();
            BigInteger serial = epc.length() == 24 ? new BigInteger(epc, 16).and(SERIAL_MASK) : BigInteger.ZERO;
            tag.setEpc(hexToBytes(gtinToSgtin(gtin, serial)));
        } else {
            byte[] code = id.getBytes(StandardCharsets.US_ASCII);
            if (!id.matches("[\\x21-\\x7E]+")) throw new Refused(Status.STATUS_ERR_RFID_INVALID_COMPANY_UNIQUE_CODE);
            if (code.length > tag.banks[3].length) throw new Refused(Status.STATUS_ERR_RFID_TAG_MEM_OVERRUN);
            Arrays.fill(tag.banks[3], (byte) 0);
            System.arraycopy(code, 0, tag.banks[3], 0, code.length);
        }
        String newAccessPassword = params.optString("newAccessPassword", tag.accessPassword());
        if (!newAccessPassword.equalsIgnoreCase(tag.accessPassword())) write(tag, 0, 2, hexToBytes(newAccessPassword));
        if (params.optBoolean("enableLock")) tag.locked[field] = true;
    }

    /** Matches size bits of the bank from the bit offset against the first size bits of the mask. */
    private static Predicate<Tag> dataFilter(int bank, long offset, int size, String maskHex) {
        byte[] mask = hexToBytes(maskHex);
        if (mask.length * 8 < size) throw new Refused(Status.STATUS_ERR_INVALID_PARAM);
        return tag -> {
            byte[] data = tag.banks[bank];
            if (offset + size > data.length * 8L) return false;
            for (int i = 0; i < size; i++) {
                long at = offset + i;
                if (((data[(int) (at / 8)] >> (7 - at % 8)) & 1) != ((mask[i / 8] >> (7 - i % 8)) & 1)) return false;
            }
            return true;
        };
    }

    /** Sends one tag's result to every registered callback; a refused bank read is sent as that error. */
    private void report(String name, Tag tag, JSONObject readParams) {
        String message;
        try {
            JSONObject result;
            if (readParams != null) {
                result = read(tag, readParams);
            } else {
                result = tagResult(tag);
                if (name.equals("GET_TAG_READ_RESULT")) result.put("bankData", singleReadData(tag));
            }
            message = answer(name, result);
        } catch (Refused e) {
            message = error(name, e.status);
        } catch (JSONException e) {
            message = error(name, Status.STATUS_ERR_INTERNAL);
        }
        for (IRFResultCallback callback : new ArrayList<>(mCallbacks)) {
            try {
                callback.receive(message);
            } catch (RemoteException ignored) {
            }
        }
    }

    /** What a single read outputs: the ID of the type set in "idType" (tag ID when never set). */
    private String singleReadData(Tag tag) {
        Object idType = mSettings.get("idType");
        if (Integer.valueOf(1).equals(idType)) return sgtinToGtin(tag.epc());
        if (Integer.valueOf(2).equals(idType)) return ascii(tag.banks[3]);
        return tag.epc();
    }

    private static String answer(String name, JSONObject result) {
        try {
            return new JSONObject().put("command", name).put("result", result).toString();
        } catch (JSONException e) {
            return error(name, Status.STATUS_ERR_INTERNAL);
        }
    }

    private static String error(String name, Status status) {
        try {
            JSONObject error = new JSONObject().put("code", status.getCode()).put("message", status.name());
            return new JSONObject().put("command", name).put("error", error).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** The GTIN-14 of an SGTIN-96 EPC, or null when the EPC is not one. */
    static String sgtinToGtin(String epc) {
        if (epc == null || !epc.matches("(?i)30[0-9A-F]{22}")) return null;
        BigInteger value = new BigInteger(epc, 16);
        int partition = value.shiftRight(82).intValue() & 7;
        if (partition > 6) return null;
        int itemBits = 44 - COMPANY_PREFIX_BITS[partition];
        String company = digits(value.shiftRight(38 + itemBits), COMPANY_PREFIX_BITS[partition], 12 - partition);
        String item = digits(value.shiftRight(38), itemBits, partition + 1);
        String gtin13 = item.charAt(0) + company + item.substring(1);
        return gtin13 + checkDigit(gtin13);
    }

    /** The SGTIN-96 EPC (header 0x30, filter 1) of a GTIN-14 and serial number. */
    static String gtinToSgtin(String gtin14, BigInteger serial) {
        int itemBits = 44 - COMPANY_PREFIX_BITS[GTIN_PARTITION];
        int companyDigits = 12 - GTIN_PARTITION;
        BigInteger company = new BigInteger(gtin14.substring(1, 1 + companyDigits));
        BigInteger item = new BigInteger(gtin14.charAt(0) + gtin14.substring(1 + companyDigits, 13));
        BigInteger value = BigInteger.valueOf(0x30).shiftLeft(88)
                .or(BigInteger.ONE.shiftLeft(85))
                .or(BigInteger.valueOf(GTIN_PARTITION).shiftLeft(82))
                .or(company.shiftLeft(38 + itemBits))
                .or(item.shiftLeft(38))
                .or(serial);
        return String.format("%024X", value);
    }

    private static String digits(BigInteger value, int bits, int count) {
        BigInteger number = value.and(BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE));
        return String.format("%0" + count + "d", number);
    }

    /** A GTIN of 8, 12, 13 or 14 digits with a right check digit, as 14 digits; otherwise null. */
    static String gtin14(String gtin) {
        if (gtin == null || !gtin.matches("\\d{8}|\\d{12,14}")) return null;
        String padded = String.format("%14s", gtin).replace(' ', '0');
        return checkDigit(padded.substring(0, 13)) == padded.charAt(13) - '0' ? padded : null;
    }

    private static int checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit * 3 : digit;
        }
        return (10 - sum % 10) % 10;
    }

    private static String ascii(byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) end++;
        return new String(data, 0, end, StandardCharsets.US_ASCII);
    }

    static byte[] hexToBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
