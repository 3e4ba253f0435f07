/*
 * Sends text commands, built by RFIDCommand, to an RFID unit through RFHMManagerWrapperClient and
 * maps each reply to a Status or ReadResult. Every tag operation and inventory start first sends a
 * filter command via setFilter; the operation command is sent only if that filter command
 * succeeds. Inventory and single-read starts are asynchronous: their tag data arrives later as
 * JSON messages on ReadResultServiceListener stubs registered with the client. Each stub parses a
 * message, converts it with createReadResult and passes it to the caller's ReadResultListener. The
 * list of registered stubs is shared state guarded by mReadResultListenerLock.
 */
package com.fendelin.autoid.sdk.rfid;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.fendelin.autoid.rfhmmanager.IRFResultCallback;
import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;
import com.fendelin.autoid.sdk.rfid.params.CommonParams;
import com.fendelin.autoid.sdk.rfid.params.InventoryMode;
import com.fendelin.autoid.sdk.rfid.params.InventoryParams;
import com.fendelin.autoid.sdk.rfid.params.KillParams;
import com.fendelin.autoid.sdk.rfid.params.LockParams;
import com.fendelin.autoid.sdk.rfid.params.LockPrivilege;
import com.fendelin.autoid.sdk.rfid.params.MemoryBank;
import com.fendelin.autoid.sdk.rfid.params.ReadParams;
import com.fendelin.autoid.sdk.rfid.params.SingleReadParams;
import com.fendelin.autoid.sdk.rfid.params.UnitModel;
import com.fendelin.autoid.sdk.rfid.params.WriteIDParams;
import com.fendelin.autoid.sdk.rfid.params.WriteParams;
import com.fendelin.autoid.sdk.rfid.util.RFIDCommand;
import com.fendelin.autoid.sdk.rfid.util.RFIDErrorResult;
import com.fendelin.autoid.sdk.rfid.util.RFIDResultParser;
import com.fendelin.autoid.sdk.rfid.util.RFIDSuccessResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Each call replaces the filter by sending a filter command before its own command, so no filter
 * carries over from an earlier call.
 */
public class RFIDReader {
    /**
     * Compared as a prefix of the ro.fwversion property; a version starting with it makes
     * setConfig(SingleReadParams) send only the base command.
     */
    private static final String R0_RELEASE_FW_VERSION = "10.01.00";
    /**
     * Every command method dereferences this field, so no command may be issued after
     * releaseRFIDReader has set it to null.
     */
    private RFHMManagerWrapperClient mClient;
    private Context mContext;
    /**
     * Held across both the service call and the list update in add and remove, so lookups and
     * changes to the listener list stay consistent.
     */
    private final Object mReadResultListenerLock = new Object();
    /**
     * One stub per registered user listener, in registration order; getListenerIndex searches it
     * by reference identity.
     */
    private final ArrayList<ReadResultServiceListener> mReadResultServiceListenerArray;

    /**
     * Selects how createReadResult treats bankData: INVENTORY and READ decode it to bytes and keep
     * the memory bank and offset, while TARGET_READ keeps the raw string only.
     */
    private enum ReadResultType {
        INVENTORY,
        READ,
        TARGET_READ
    }

    /**
     * create RFIDReader instance.
     *
     * @param context context
     * @return RFIDReader if generation successful, null other than that
     */
    public static RFIDReader createRFIDReader(Context context) {
        // Callers must check for null, because any exception during construction is swallowed
        // here.
        try {
            return new RFIDReader(context);
        }catch (Exception ignored) {
            return null;
        }
    }

    private RFIDReader(Context context) {
        this.mContext = context;
        mClient = new RFHMManagerWrapperClient();
        mReadResultServiceListenerArray = new ArrayList<>();
    }

    /**
     * Release resources held by RFIDReader.
     */
    public void releaseRFIDReader() {
        mClient = null;
    }

    /**
     * Start the inventory session.
     *
     * @param filter          filter
     * @param inventoryParams inventory parameter
     * @return inventory start processing status
     */
    public Status openInventory(Filter filter, InventoryParams inventoryParams) {
        // Only DETAIL uses the read-inventory command, which also carries the memory bank, offset,
        // size and password; every other mode starts a plain inventory.
        if(inventoryParams.inventoryMode == InventoryMode.DETAIL) {
            return openDetailInventory(filter, inventoryParams);
        }else {
            return openNormalInventory(filter, inventoryParams);
        }
    }

    private Status openNormalInventory(Filter filter, InventoryParams inventoryParams) {
        IRFIDResult rfResult;
        // If the filter command fails, the inventory command is never sent and the filter's status
        // is returned.
        rfResult = this.setFilter(filter);
        if (rfResult.isSuccess()) {
            RFIDCommand command = RFIDCommand.buildCommandStartInventory(inventoryParams.triggerMode.getValue(),
                inventoryParams.minInterval,
                inventoryParams.allowDoubleReading,
                inventoryParams.timeout);

            // The status only says whether the start was accepted; tags arrive later through
            // registered listeners as GET_INVENTORY_RESULT messages.
            rfResult = mClient.executeAsyncRFCommand(command.toString());
        }

        return rfResult.getStatus();
    }

    private Status openDetailInventory(Filter filter, InventoryParams inventoryParams) {
        IRFIDResult rfResult;
        rfResult = this.setFilter(filter);
        if (rfResult.isSuccess()) {
            // Unlike the normal inventory, each result of this session carries bank data read from
            // the given memory area.
            RFIDCommand command = RFIDCommand.buildCommandStartReadInventory(inventoryParams.triggerMode.getValue(),
                inventoryParams.minInterval,
                inventoryParams.allowDoubleReading,
                inventoryParams.memoryBank.getValue(),
                inventoryParams.offset,
                inventoryParams.size,
                inventoryParams.accessPassword,
                inventoryParams.timeout);

            rfResult = mClient.executeAsyncRFCommand(command.toString());
        }
        return rfResult.getStatus();
    }

    /**
     * Stop the inventory session.
     *
     * @return the processing status to stop the inventory session
     */
    public Status closeInventory() {
        // No filter step; stopping is synchronous.
        RFIDCommand command = RFIDCommand.buildCommandStopInventory();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());
        return rfResult.getStatus();
    }

    /**
     * Read the contents of IC tag memory.
     *
     * @param filter     filter
     * @param readParams read parameter
     * @return read result
     */
    public ReadResult readTag(Filter filter, ReadParams readParams) {
        IRFIDResult rfResult = setFilter(filter);
        if (rfResult.isSuccess()) {
            // The tag data comes back in this synchronous reply; createReadResult with READ
            // decodes its hex bankData into bytes.
            RFIDCommand command = RFIDCommand.buildCommandReadOneTag(readParams.memoryBank.getValue(), readParams.offset, readParams.size, readParams.accessPassword, readParams.timeout);

            rfResult = mClient.executeRFCommand(command.toString());
            return createReadResult(rfResult, ReadResultType.READ);
        } else {
            // Filter failure yields a result that holds only the status; every other field keeps
            // its default.
            return new ReadResult(rfResult.getStatus());
        }
    }

    /**
     * Write the contents of IC tag memory.
     *
     * @param filter      filter
     * @param writeParams write parameter
     * @return the processing status of write
     */
    public Status writeTag(Filter filter, WriteParams writeParams) {
        IRFIDResult rfResult = setFilter(filter);
        if (rfResult.isSuccess()) {
            // The data bytes travel as uppercase hex, e.g. {0x0A, (byte) 0xFF} becomes "0AFF".
            RFIDCommand command = RFIDCommand.buildCommandWriteOneTag(writeParams.memoryBank.getValue(),
                writeParams.offset,
                convertBytesToHexString(writeParams.data),
                writeParams.accessPassword,
                writeParams.timeout);

            rfResult = mClient.executeRFCommand(command.toString());
        }
        return rfResult.getStatus();
    }

    /**
     * Lock the IC tag memory.
     *
     * @param filter     filter
     * @param lockParams lock parameter
     * @return lock status
     */
    public Status lockTag(Filter filter, LockParams lockParams) {
        IRFIDResult rfResult = setFilter(filter);
        if (rfResult.isSuccess()) {
            // Parallel lists: index i of both comes from lockPrivileges[i], in array order; an
            // empty array sends two empty lists.
            List<Integer> lockTypeList = new ArrayList<>();
            List<Integer> lockFieldList = new ArrayList<>();
            for (int i = 0; i < lockParams.lockPrivileges.length; i++) {
                LockPrivilege lockPrivilege = lockParams.lockPrivileges[i];
                lockTypeList.add(lockPrivilege.lockType.getValue());
                lockFieldList.add(lockPrivilege.lockField.getValue());
            }

            RFIDCommand command = RFIDCommand.buildCommandLockOneTag(lockTypeList, lockFieldList, lockParams.accessPassword, lockParams.timeout);

            rfResult = mClient.executeRFCommand(command.toString());
        }
        return rfResult.getStatus();
    }

    /**
     * Disable the IC tag function.
     *
     * @param filter     filter
     * @param killParams kill parameter
     * @return kill status
     */
    public Status killTag(Filter filter, KillParams killParams) {
        IRFIDResult rfResult = setFilter(filter);
        if (rfResult.isSuccess()) {
            // Only the kill password is passed; no access password is involved.
            RFIDCommand command = RFIDCommand.buildCommandKillOneTag(killParams.killPassword, killParams.timeout);
            rfResult = mClient.executeRFCommand(command.toString());
            return rfResult.getStatus();
        }
        return rfResult.getStatus();
    }

    /**
     * Write the ID rule.
     *
     * @param filter        filter
     * @param writeIDParams write ID parameter
     * @return write status
     */
    public Status writeID(Filter filter, WriteIDParams writeIDParams) {

        IRFIDResult rfResult = setFilter(filter);
        if (rfResult.isSuccess()) {
            RFIDCommand command = RFIDCommand.buildCommandEasyWrite(writeIDParams.idType.getValue(),
                writeIDParams.id,
                false,
                writeIDParams.accessPassword,
                writeIDParams.accessPassword,
                writeIDParams.timeout);
            rfResult = mClient.executeRFCommand(command.toString());
            return rfResult.getStatus();
        }
        return rfResult.getStatus();
    }

    /**
     * Change the access password of an IC tag.
     *
     * @param filter                 filter
     * @param currentAccessPassword  current access password
     * @param newAccessPassword      new access password
     *
     * @return change the status of access password
     */
    Status changeAccessPassword(Filter filter, String currentAccessPassword, String newAccessPassword) {

        IRFIDResult rfResult = setFilter(filter);
        if (rfResult.isSuccess()) {
            RFIDCommand command = RFIDCommand.buildRewriteAccessPassword(currentAccessPassword,
                newAccessPassword);
            rfResult = mClient.executeRFCommand(command.toString());
            return rfResult.getStatus();
        }

        return rfResult.getStatus();
    }

    /**
     * Set common parameter values.
     *
     * @param commonParams commonParams
     * @return setting status
     */
    public Status setConfig(CommonParams commonParams) {

        // No filter step; all common parameters go in one command.
        RFIDCommand command = RFIDCommand.buildCommandSetConfigCommonParams(commonParams);
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());

        return rfResult.getStatus();
    }

    private boolean checkFwIsUpdated() {
        try {
            // Reflection is used because getString is not public API; setAccessible lifts the
            // private access check.
            Method getProperties = Build.class.getDeclaredMethod("getString", String.class);
            getProperties.setAccessible(true);
            // The receiver argument is ignored for a static method.
            String fwVersion = (String) getProperties.invoke(Build.class, "ro.fwversion");
            if (fwVersion == null) {
                return false;
            }
            if (fwVersion.startsWith(R0_RELEASE_FW_VERSION)) {
                return false;
            } else {
                return true;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // A lookup failure counts as not updated, so setConfig sends only the base command.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Set tag read parameter values
     *
     * @param singleReadParams singleReadParams
     * @return setting status
     */
    public Status setConfig(SingleReadParams singleReadParams) {
        // On updated firmware two commands go out in order; if the first fails, its status is
        // returned and the base command is skipped.
        if (checkFwIsUpdated()) {
            RFIDCommand commandForVerUP = RFIDCommand.buildCommandSetConfigTagReadParamsForVerUP(singleReadParams);
            IRFIDResult rfResultForVerUP = mClient.executeRFCommand(commandForVerUP.toString());

            Status status = rfResultForVerUP.getStatus();
            if (status != Status.STATUS_OK) {
                return status;
            }
        }

        RFIDCommand command = RFIDCommand.buildCommandSetConfigTagReadParams(singleReadParams);
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());

        return rfResult.getStatus();
    }

    /**
     * Get common parameter values.
     *
     * @param commonParams common parameter to store settings
     * @return setting status
     */
    public Status getConfig(CommonParams commonParams) {

        RFIDCommand command = RFIDCommand.buildCommandGetConfigCommonParams();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());
        // The cast assumes a successful result is an RFIDSuccessResult; the caller's object is
        // filled in place, and a false return turns a successful command into STATUS_ERR_INTERNAL.
        if (rfResult.isSuccess()) {
            boolean bRet = RFIDCommand.getCommonParamsFromSuccessResult(commonParams, (RFIDSuccessResult) rfResult);
            if (bRet) {
                return Status.STATUS_OK;
            } else {
                return Status.STATUS_ERR_INTERNAL;
            }
        }
        return rfResult.getStatus();
    }

    /**
     * Get SingleReadParams
     *
     * @param singleReadParams tag read parameter to store settings
     * @return setting status
     */
    public Status getConfig(SingleReadParams singleReadParams) {

        RFIDCommand command = RFIDCommand.buildCommandGetConfigTagReadParams();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());
        if (rfResult.isSuccess()) {
            // Same pattern as the common-params getter: fills the caller's object and reports an
            // extraction failure as STATUS_ERR_INTERNAL.
            boolean bRet = RFIDCommand.getTagReadParamsFromSuccessResult(singleReadParams, (RFIDSuccessResult) rfResult);
            if (bRet) {
                return Status.STATUS_OK;
            } else {
                return Status.STATUS_ERR_INTERNAL;
            }
        }
        return rfResult.getStatus();
    }

    /**
     * Start tag reading.
     *
     * @return start tag reading status
     */
    public Status startSingleRead() {
        RFIDCommand command = RFIDCommand.buildCommandStartTagRead();
        // Asynchronous; each read arrives as a GET_TAG_READ_RESULT message, converted with
        // TARGET_READ so only the raw bank string is kept.
        IRFIDResult rfResult = mClient.executeAsyncRFCommand(command.toString());

        return rfResult.getStatus();
    }

    /**
     * Stop tag reading.
     *
     * @return stop tag reading status
     */
    public Status stopSingleRead() {
        RFIDCommand command = RFIDCommand.buildCommandStopTagRead();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());

        return rfResult.getStatus();
    }

    /**
     * Get firmware version.
     *
     * @return firmware version
     */
    public String getFirmwareVersion() {
        RFIDCommand command = RFIDCommand.buildFirmwareVersion();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());
        // Failure gives null instead of a Status, so the cause is not reported.
        if (rfResult.isSuccess()) {
            RFIDSuccessResult successResult = (RFIDSuccessResult)rfResult;
            return successResult.getString("firmwareVersion");
        } else {
            return null;
        }
    }

    /**
     * Get unit model.
     *
     * @return unit model
     */
    public String getUnitModel() {
        RFIDCommand command = RFIDCommand.buildGetUnitModel();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());
        if (rfResult.isSuccess()) {
            RFIDSuccessResult successResult = (RFIDSuccessResult)rfResult;
            try {
                // Null covers a failed command, a lookup exception, a value fromValue does not
                // recognise, and NONE.
                int unitModel = successResult.getInteger("unitModel");
                UnitModel model = UnitModel.fromValue(unitModel);
                if (model == null) {
                    return null;
                } else if (model == UnitModel.NONE) {
                    return null;
                } else {
                    return model.toString();
                }
            } catch (Exception ignored) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Starts from the set-all command, which is also used for a null filter and for any type
     * without a case; otherwise the command matches the filter type. Exactly one command is sent
     * and its result returned.
     */
    private IRFIDResult setFilter(Filter filter) {
        RFIDCommand command = RFIDCommand.buildCommandSetAllFilter();

        if (filter != null) {
            List<Integer> memoryBankList;
            List<Long> offsetList ;
            List<Integer> sizeList ;
            List<byte[]> maskList ;

            switch (filter.getFilterType()) {
                case TAG_ID:
                    command = RFIDCommand.buildCommandSetTagIdFilter(filter.tagID);
                    break;
                case GTIN:
                    command = RFIDCommand.buildCommandSetGTINFilter(filter.gtin);
                    break;
                case INTERNAL_CODE:
                    command = RFIDCommand.buildCommandSetCompanyUniqueCodeFilter(filter.internalCode);
                    break;
                // AND and OR share this branch; the type is handed to the composite builder, which
                // tells them apart.
                case AND:
                case OR:
                    memoryBankList = new ArrayList<>();
                    offsetList = new ArrayList<>();
                    sizeList = new ArrayList<>();
                    maskList = new ArrayList<>();

                    // The four lists are parallel: index i of each describes the same sub-filter.
                    for (Filter f : filter.dataFilters) {
                        memoryBankList.add(f.memoryBank.getValue());
                        offsetList.add(f.offset);
                        sizeList.add(f.size);
                        maskList.add(f.mask);
                    }
                    command = RFIDCommand.buildCommandSetCompositeFilter(filter.getFilterType(),
                            memoryBankList,
                            offsetList,
                            sizeList,
                            maskList);
                    break;
                case DATA:
                    // A single data filter uses the same four values as one composite entry.
                    command = RFIDCommand.buildCommandFilter(filter.memoryBank.getValue(), filter.offset, filter.size, filter.mask);
                    break;
                default:
                    command = RFIDCommand.buildCommandSetAllFilter();
            }
        }

        return mClient.executeRFCommand(command.toString());
    }

    /**
     * Callback interface for read results.
     */
    public interface ReadResultListener {
        /**
         * Callback from RFIDReader when receiving a read result
         *
         * @param readResult read result
         */
        void onReadResultReceived(ReadResult readResult);
    }

    /**
     * Returns the first index whose stub wraps this exact object, or -1; an equal but distinct
     * listener object is not found.
     */
    private int getListenerIndex(ReadResultListener listener) {
        for (int i = 0; i < mReadResultServiceListenerArray.size(); i++) {
            if (mReadResultServiceListenerArray.get(i).isContain(listener)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Add read result listener
     *
     * @param listener read result listener
     * @return status of adding read result listener
     */
    public Status addReadResultListener(ReadResultListener listener) {
        synchronized (mReadResultListenerLock) {
            // A duplicate is rejected before anything is sent to the service.
            if (getListenerIndex(listener) >= 0) {
                return Status.STATUS_ERR_INVALID_PARAM;
            }
            ReadResultServiceListener serviceListener = new ReadResultServiceListener(listener);
            // The service holds the stub, not the user's listener; the stub forwards each parsed
            // result to it.
            IRFIDResult rfResult = mClient.addReadResultListener(serviceListener);

            mReadResultServiceListenerArray.add(serviceListener);
            return rfResult.getStatus();
        }
    }

    /**
     * Remove read result listener.
     *
     * @param listener read result listener
     * @return status of removing read result listener
     */
    public Status removeReadResultListener(ReadResultListener listener) {
        synchronized (mReadResultListenerLock) {
            int index = getListenerIndex(listener);
            if (index < 0) {
                return Status.STATUS_ERR_INVALID_PARAM;
            }

            ReadResultServiceListener clientListener = mReadResultServiceListenerArray.get(index);
            // The stub found by index is the same instance that was registered, so the service can
            // match it for removal.
            IRFIDResult rfResult = mClient.removeReadResultListener(clientListener);
            mReadResultServiceListenerArray.remove(index);
            return rfResult.getStatus();
        }
    }

    Status pressRFIDTrigger() {
        RFIDCommand command = RFIDCommand.buildPressRFIDTrigger();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());

        return rfResult.getStatus();
    }

    Status releaseRFIDTrigger() {
        RFIDCommand command = RFIDCommand.buildReleaseRFIDTrigger();
        IRFIDResult rfResult = mClient.executeRFCommand(command.toString());

        return rfResult.getStatus();
    }

    /**
     * Null input and any exception while reading fields both give STATUS_ERR_INTERNAL; a failed
     * result keeps its own status and nothing else. On success, fields are read from the reply by
     * key.
     */
    @NonNull
    private ReadResult createReadResult(IRFIDResult rfResult, ReadResultType readResultType) {

        if (rfResult == null) return new ReadResult(Status.STATUS_ERR_INTERNAL);

        if(rfResult.isSuccess()) {
            byte[] bankData = null;
            String singleReadData = null;
            MemoryBank memoryBank = null;
            // -1 marks an offset the reply did not supply, matching ReadResult's default.
            int bankOffset = -1;

            RFIDSuccessResult rfSuccessResult = (RFIDSuccessResult) rfResult;

            try {
                // bankData is optional; without it both bankData and singleReadData stay null.
                if (rfSuccessResult.has("bankData")) {
                    String bankDataStr = rfSuccessResult.getString("bankData");
                    switch (readResultType) {
                        case INVENTORY:
                            bankData = convertHexStringToBytes(bankDataStr);
                            break;
                        case READ:
                            bankData = convertHexStringToBytes(bankDataStr);
                            break;
                        case TARGET_READ:
                            singleReadData = bankDataStr;
                            break;
                    }
                }

                // TARGET_READ leaves the memory bank null and the offset at -1.
                if (readResultType == ReadResultType.READ || readResultType == ReadResultType.INVENTORY) {
                    if (rfSuccessResult.has("memoryBank")) {
                        memoryBank = MemoryBank.fromValue(rfSuccessResult.getInteger("memoryBank"));
                    }
                    if (rfSuccessResult.has("bankOffset")) {
                        bankOffset = rfSuccessResult.getInteger("bankOffset");
                    }
                }

                // The epc value is stored as the tag ID; a lookup failure for epc, pc, rssi or crc
                // falls into the catch below.
                return new ReadResult(rfResult.getStatus(),
                    bankData,
                    memoryBank,
                    bankOffset,
                    rfSuccessResult.getString("epc"),
                    rfSuccessResult.getString("pc"),
                    rfSuccessResult.getInteger("rssi") / 10.0f,
                    rfSuccessResult.getString("crc"),
                    singleReadData);
            } catch (Exception e) {
                return new ReadResult(Status.STATUS_ERR_INTERNAL);
            }
        }else {
            return new ReadResult(rfResult.getStatus());
        }
    }

    /**
     * Accepts only uppercase hex of even length; anything else gives null, so "0a" and "ABC" both
     * give null while "" gives an empty array. Example: "0AFF" gives {0x0A, (byte) 0xFF}.
     */
    private static byte[] convertHexStringToBytes(String s) {
        if (!s.matches("^[0-9A-F]*$") || s.length() % 2 != 0) {
            return null;
        }
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The high digit is shifted into the upper nibble; the byte cast wraps, so "FF" gives
            // 255, stored as -1.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }

        return data;
    }

    /**
     * Null gives null; each byte becomes two uppercase hex characters, high nibble first.
     */
    private static String convertBytesToHexString(byte[] byteArray) {
        String HEXES = "0123456789ABCDEF";
        if ( (byteArray == null) ) return null;
        StringBuilder hex = new StringBuilder(2* byteArray.length);
        for (int i=0; i<byteArray.length; i++) {
            byte b = byteArray[i];
            // Masking before the shift removes sign extension: (byte) 0xF0 widens to 0xFFFFFFF0,
            // and & 0xF0 then >> 4 gives 15, i.e. 'F'.
            hex.append(HEXES.charAt((b & 0xF0) >> 4))
                    .append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    private static final String TAG = RFIDReader.class.getName();

    /**
     * Binder stub handed to the service, one per user listener; it turns service JSON messages
     * into ReadResult callbacks.
     */
    private class ReadResultServiceListener extends IRFResultCallback.Stub {

        private final ReadResultListener mClientListener;

        ReadResultServiceListener(ReadResultListener listener) {
            this.mClientListener = listener;
        }

        /**
         * Reference identity, not equals, decides whether a listener is already registered.
         */
        boolean isContain(ReadResultListener listener) {
            return this.mClientListener == listener;
        }

        /**
         * Both a parse exception and a null parse become an error result named "UNKNOWN", so
         * receive never gets null and no case matches.
         */
        private IRFIDResult parseResult(String json) {
            try {
                IRFIDResult rfResult = RFIDResultParser.parse(json);
                if (rfResult != null) { return rfResult;
                } else {
                    return new RFIDErrorResult("UNKNOWN", Status.STATUS_ERR_INTERNAL, null);
                }
            } catch (Exception ignored) {
                return new RFIDErrorResult("UNKNOWN", Status.STATUS_ERR_INTERNAL, null);
            }
        }

        @Override
        public void receive(String message) throws RemoteException {
            // A stub built around a null listener drops every message.
            if (this.mClientListener == null) {
                return;
            }
            try {
                ReadResult readResult;
                IRFIDResult rfResult = parseResult(message);
                // Only these two command names produce a callback; every other message is ignored.
                switch (rfResult.getCommandName()) {
                    case "GET_INVENTORY_RESULT":
                        readResult = createReadResult(rfResult, ReadResultType.INVENTORY);
                        this.mClientListener.onReadResultReceived(readResult);
                        break;
                    case "GET_TAG_READ_RESULT":
                        readResult = createReadResult(rfResult, ReadResultType.TARGET_READ);
                        this.mClientListener.onReadResultReceived(readResult);
                        break;
                }
                return;
            } catch (Exception err) {
                err.printStackTrace();
                // Any exception, including one thrown by the user's callback, is reported back to
                // the caller as a RemoteException carrying its message.
                throw new RemoteException(err.getMessage());
            }
        }
    }
}
