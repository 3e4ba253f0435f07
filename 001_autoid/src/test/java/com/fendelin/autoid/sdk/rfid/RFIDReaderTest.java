/*
 * Checks RFIDReader against an RFHMManagerStandIn that setUp registers with ShadowServiceManager,
 * holding SGTIN_TAG first and PLAIN_TAG second. Every reader call goes through that service, so
 * each test is judged by what its tags report afterwards. Results reach mListener, which appends
 * them to mResults, and they are checked as soon as openInventory or startSingleRead returns.
 * setUp builds new tags and a new reader for each test.
 */
package com.fendelin.autoid.sdk.rfid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fendelin.autoid.rfhmmanager.IRFHMManager;
import com.fendelin.autoid.rfhmmanager.RFHMManagerClient;
import com.fendelin.autoid.rfhmmanager.RFHMManagerStandIn;
import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;
import com.fendelin.autoid.sdk.rfid.params.CommonParams;
import com.fendelin.autoid.sdk.rfid.params.IDType;
import com.fendelin.autoid.sdk.rfid.params.InventoryMode;
import com.fendelin.autoid.sdk.rfid.params.InventoryParams;
import com.fendelin.autoid.sdk.rfid.params.KillParams;
import com.fendelin.autoid.sdk.rfid.params.LockField;
import com.fendelin.autoid.sdk.rfid.params.LockParams;
import com.fendelin.autoid.sdk.rfid.params.LockPrivilege;
import com.fendelin.autoid.sdk.rfid.params.LockType;
import com.fendelin.autoid.sdk.rfid.params.MemoryBank;
import com.fendelin.autoid.sdk.rfid.params.PowerSaveMode;
import com.fendelin.autoid.sdk.rfid.params.ReadParams;
import com.fendelin.autoid.sdk.rfid.params.SessionFlag;
import com.fendelin.autoid.sdk.rfid.params.SingleReadParams;
import com.fendelin.autoid.sdk.rfid.params.WriteIDParams;
import com.fendelin.autoid.sdk.rfid.params.WriteParams;
import com.fendelin.autoid.sdk.rfid.util.RFIDCommand;
import com.fendelin.autoid.sdk.rfid.util.RFIDResultParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class RFIDReaderTest {
    /** SGTIN-96 of GTIN 80614141123458, serial 6789. */
    private static final String SGTIN_TAG = "3074257BF7194E4000001A85";
    /**
     * Carries user data, an access and a kill password and an RSSI;
     * DataConverter.convertSGTINToGTIN gives null for it.
     */
    private static final String PLAIN_TAG = "E2003412013A0000000000AA";

    /**
     * Filled in delivery order, but only in tests that add mListener; inventoryTagIds clears it
     * first.
     */
    private final List<ReadResult> mResults = new ArrayList<>();
    private final RFIDReader.ReadResultListener mListener = mResults::add;
    private RFIDReader mReader;

    @Before
    public void setUp() {
        // Later tests open this tag with access password 12345678 and kill it with 87654321, and
        // the internal-code filter picks it by its user bank.
        RFHMManagerStandIn.Tag plain = new RFHMManagerStandIn.Tag(PLAIN_TAG, "E2801105", "41424331323300000000",
                "12345678", "87654321");
        // Divided by ten on the way out: -655 reads back from getRSSI as -65.5.
        plain.rssi = -655;
        // Firmware 10.02.01 is what getFirmwareVersion returns and unit model 1 reads back as
        // "RH1"; SGTIN_TAG's user bank is two zero words and its passwords are 00000000.
        register(new RFHMManagerStandIn("10.02.01", 1,
                new RFHMManagerStandIn.Tag(SGTIN_TAG, "E2806894", "00000000", "00000000", "00000000"), plain));
        // Gives null when no service is registered under the name.
        mReader = RFIDReader.createRFIDReader(RuntimeEnvironment.getApplication());
    }

    /**
     * Registering again under the same name is how firmwareVersionAndUnitModel swaps in a service
     * with another unit model.
     */
    private static void register(RFHMManagerStandIn standIn) {
        ShadowServiceManager.addBinderService(RFHMManagerStandIn.SERVICE_NAME, IRFHMManager.class, standIn);
    }

    /**
     * Returns the IDs one inventory reports, in order; without an added listener the list is
     * empty.
     */
    private List<String> inventoryTagIds(Filter filter) {
        mResults.clear();
        mReader.openInventory(filter, new InventoryParams());
        List<String> ids = new ArrayList<>();
        for (ReadResult result : mResults) ids.add(result.getTagID());
        return ids;
    }

    /**
     * Offset and size count 16-bit words: on TID E2806894, offset 1 and size 1 return 6894.
     */
    private ReadResult read(String tagId, MemoryBank bank, int offset, int size, String password) {
        ReadParams params = new ReadParams();
        params.memoryBank = bank;
        params.offset = offset;
        params.size = size;
        params.accessPassword = password;
        return mReader.readTag(Filter.createTagIDFilter(tagId), params);
    }

    /**
     * Offset is in words here too, so BEEF at offset 1 of a two-word user bank lands in its second
     * word.
     */
    private Status write(String tagId, MemoryBank bank, int offset, byte[] data, String password) {
        WriteParams params = new WriteParams();
        params.memoryBank = bank;
        params.offset = offset;
        params.data = data;
        params.accessPassword = password;
        return mReader.writeTag(Filter.createTagIDFilter(tagId), params);
    }

    /**
     * Bit 32 of the EPC bank is where the tag ID starts, so "E2" over 8 bits selects PLAIN_TAG and
     * "30" selects SGTIN_TAG.
     */
    private static Filter epcFilter(String maskHex, int bits) {
        return Filter.createDataFilter(MemoryBank.EPC, 32, bits, hex(maskHex));
    }

    /**
     * Two hex digits per byte, so "BEEF" gives {0xBE, 0xEF}; an odd last digit is dropped and a
     * non-hex pair makes parseInt throw.
     */
    private static byte[] hex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return data;
    }

    @Test
    public void createGivesReaderOnlyWithServiceAndReleaseDropsIt() {
        assertNotNull(mReader);
        // After release, reader calls throw NullPointerException rather than return a status.
        mReader.releaseRFIDReader();
        assertThrows(NullPointerException.class, mReader::closeInventory);

        ShadowServiceManager.setServiceAvailability(RFHMManagerStandIn.SERVICE_NAME, false);
        assertNull(RFIDReader.createRFIDReader(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void inventoryReportsChosenTagsToListener() {
        assertEquals(Status.STATUS_OK, mReader.addReadResultListener(mListener));
        // A null filter reports both tags, in the order the service was given them.
        assertEquals(Status.STATUS_OK, mReader.openInventory(null, new InventoryParams()));
        assertEquals(2, mResults.size());
        ReadResult plain = mResults.get(1);
        assertEquals(PLAIN_TAG, plain.getTagID());
        assertEquals("3000", plain.getPC());
        assertEquals(-65.5f, plain.getRSSI(), 0.001f);
        // Normal inventory returns only ID, PC and RSSI, so bank data stays null.
        assertNull(plain.getBankData());
        assertEquals(List.of(PLAIN_TAG), inventoryTagIds(epcFilter("E2", 8)));
        assertEquals(Status.STATUS_OK, mReader.closeInventory());
    }

    @Test
    public void detailInventoryReportsBankData() {
        mReader.addReadResultListener(mListener);
        InventoryParams params = new InventoryParams();
        // DETAIL mode with TID and size 2 adds the first two TID words to each result; the offset
        // left at its default reads from word 0.
        params.inventoryMode = InventoryMode.DETAIL;
        params.memoryBank = MemoryBank.TID;
        params.size = 2;
        assertEquals(Status.STATUS_OK, mReader.openInventory(Filter.createTagIDFilter(SGTIN_TAG), params));
        assertEquals(1, mResults.size());
        assertArrayEquals(hex("E2806894"), mResults.get(0).getBankData());
        assertEquals(MemoryBank.TID, mResults.get(0).getMemoryBank());
        assertEquals(0, mResults.get(0).getBankOffset());
    }

    @Test
    public void writeThenReadShowsNewData() {
        ReadResult tid = read(SGTIN_TAG, MemoryBank.TID, 1, 1, "00000000");
        assertEquals(Status.STATUS_OK, tid.getStatus());
        assertArrayEquals(hex("6894"), tid.getBankData());
        assertEquals(SGTIN_TAG, tid.getTagID());

        assertEquals(Status.STATUS_OK, write(SGTIN_TAG, MemoryBank.USER, 1, hex("BEEF"), "00000000"));
        // The two-word user bank was all zeros, so only the second word changed.
        assertArrayEquals(hex("0000BEEF"), read(SGTIN_TAG, MemoryBank.USER, 0, 2, "00000000").getBankData());
        // Four bytes from word 1 need words 1 and 2 of a two-word bank, so the write overruns.
        assertEquals(Status.STATUS_ERR_RFID_TAG_MEM_OVERRUN,
                write(SGTIN_TAG, MemoryBank.USER, 1, hex("BEEFBEEF"), "00000000"));
    }

    @Test
    public void tagOperationsRefuseWrongPasswordAndMissingTag() {
        assertEquals(Status.STATUS_ERR_RFID_INVALID_ACCESS_PWD,
                read(PLAIN_TAG, MemoryBank.USER, 0, 1, "00000000").getStatus());
        assertEquals(Status.STATUS_OK, read(PLAIN_TAG, MemoryBank.USER, 0, 1, "12345678").getStatus());
        // No tag has ID 0011, so read and write both report STATUS_ERR_RFID_NO_TAG.
        assertEquals(Status.STATUS_ERR_RFID_NO_TAG, read("0011", MemoryBank.EPC, 0, 1, "00000000").getStatus());
        assertEquals(Status.STATUS_ERR_RFID_NO_TAG, write("0011", MemoryBank.EPC, 2, hex("00"), "00000000"));
    }

    @Test
    public void lockedMemoryRefusesWrite() {
        LockPrivilege privilege = new LockPrivilege();
        privilege.lockType = LockType.LOCK;
        privilege.lockField = LockField.USER;
        LockParams params = new LockParams();
        params.lockPrivileges = new LockPrivilege[]{privilege};
        params.accessPassword = "12345678";
        assertEquals(Status.STATUS_OK, mReader.lockTag(Filter.createTagIDFilter(PLAIN_TAG), params));
        assertEquals(Status.STATUS_ERR_RFID_TAG_MEM_LOCKED, write(PLAIN_TAG, MemoryBank.USER, 0, hex("0000"), "12345678"));
        // The lock covers only the USER field, so writing the EPC bank still succeeds.
        assertEquals(Status.STATUS_OK, write(PLAIN_TAG, MemoryBank.EPC, 7, hex("00BB"), "12345678"));
    }

    @Test
    public void killedTagLeavesInventory() {
        mReader.addReadResultListener(mListener);
        KillParams params = new KillParams();
        // A KillParams with no kill password set is refused before the right one kills the tag.
        assertEquals(Status.STATUS_ERR_RFID_INVALID_KILL_PWD, mReader.killTag(Filter.createTagIDFilter(PLAIN_TAG), params));
        params.killPassword = "87654321";
        assertEquals(Status.STATUS_OK, mReader.killTag(Filter.createTagIDFilter(PLAIN_TAG), params));
        // A killed tag no longer answers, so an unfiltered inventory reports only SGTIN_TAG.
        assertEquals(List.of(SGTIN_TAG), inventoryTagIds(null));
    }

    @Test
    public void writeIdByTagIdAndGtin() {
        mReader.addReadResultListener(mListener);
        WriteIDParams params = new WriteIDParams();
        // TAG_ID writes the given hex as the new tag ID, which a tag-ID filter on it then finds.
        params.idType = IDType.TAG_ID;
        params.id = "1122334455667788";
        assertEquals(Status.STATUS_OK, mReader.writeID(Filter.createTagIDFilter(SGTIN_TAG), params));
        assertEquals(List.of("1122334455667788"), inventoryTagIds(Filter.createTagIDFilter("1122334455667788")));

        // GTIN writes an SGTIN ID carrying that GTIN; PLAIN_TAG needs its access password for the
        // write.
        params.idType = IDType.GTIN;
        params.id = "4901234567894";
        params.accessPassword = "12345678";
        assertEquals(Status.STATUS_OK, mReader.writeID(Filter.createTagIDFilter(PLAIN_TAG), params));
        List<String> ids = inventoryTagIds(Filter.createGTINFilter("4901234567894"));
        assertEquals(1, ids.size());
        // The 13-digit GTIN comes back padded with a leading zero to 14 digits.
        assertEquals("04901234567894", DataConverter.convertSGTINToGTIN(ids.get(0)));

        // Differs only in its last digit: the GS1 check digit of 490123456789 is 4, from a
        // weighted sum of 126, and this GTIN is refused on the tag's new ID.
        params.id = "4901234567895";
        assertEquals(Status.STATUS_ERR_RFID_INVALID_GTIN, mReader.writeID(Filter.createTagIDFilter(ids.get(0)), params));
    }

    @Test
    public void changeAccessPasswordReplacesIt() {
        // The old password must match before the new one is stored; after the change 12345678 no
        // longer opens the tag and CAFEF00D does.
        assertEquals(Status.STATUS_ERR_RFID_INVALID_ACCESS_PWD,
                mReader.changeAccessPassword(Filter.createTagIDFilter(PLAIN_TAG), "00000000", "CAFEF00D"));
        assertEquals(Status.STATUS_OK,
                mReader.changeAccessPassword(Filter.createTagIDFilter(PLAIN_TAG), "12345678", "CAFEF00D"));
        assertEquals(Status.STATUS_ERR_RFID_INVALID_ACCESS_PWD,
                read(PLAIN_TAG, MemoryBank.USER, 0, 1, "12345678").getStatus());
        assertEquals(Status.STATUS_OK, read(PLAIN_TAG, MemoryBank.USER, 0, 1, "CAFEF00D").getStatus());
    }

    @Test
    public void commonParamsRoundTrip() throws Exception {
        CommonParams params = new CommonParams();
        params.idType = IDType.GTIN;
        params.accessPassword = "00001111";
        params.transmitPower = 25;
        params.frequencyChannel = new int[]{5, 11, 17};
        params.powerSaveMode = PowerSaveMode.ENABLE_POWER_SAVE;
        params.sessionFlag = SessionFlag.SESSION2;
        assertEquals(Status.STATUS_OK, mReader.setConfig(params));

        // A raw GET_CONFIG through the service client shows the wire form: transmitPower 25
        // travels as 250 and the channels as one comma-joined string.
        String sent = RFHMManagerClient.getInstance().executeRFCommand(
                RFIDCommand.buildCommandGetConfigCommonParams().toString());
        assertTrue(sent, sent.contains("\"transmitPower\":250") && sent.contains("\"frequencyChannel\":\"5,11,17\""));

        CommonParams read = new CommonParams();
        assertEquals(Status.STATUS_OK, mReader.getConfig(read));
        assertEquals(IDType.GTIN, read.idType);
        assertEquals("00001111", read.accessPassword);
        assertEquals(25, read.transmitPower);
        assertArrayEquals(new int[]{5, 11, 17}, read.frequencyChannel);
        assertEquals(PowerSaveMode.ENABLE_POWER_SAVE, read.powerSaveMode);
        assertEquals(SessionFlag.SESSION2, read.sessionFlag);
    }

    /**
     * Sets and reads back three nested settings, then returns the read copy so callers can check
     * the firmware-dependent intent output.
     */
    private SingleReadParams singleReadRoundTrip() {
        SingleReadParams params = new SingleReadParams();
        params.setDefault();
        params.dataFormat.prefix = "<";
        params.userFeedback.error.repeatCount = 3;
        params.dataOutput.intentOutput.action = "com.example.TAG";
        assertEquals(Status.STATUS_OK, mReader.setConfig(params));
        SingleReadParams read = new SingleReadParams();
        read.setDefault();
        assertEquals(Status.STATUS_OK, mReader.getConfig(read));
        assertEquals("<", read.dataFormat.prefix);
        assertEquals(3, read.userFeedback.error.repeatCount);
        return read;
    }

    @Test
    public void singleReadParamsOnUpdatedFirmwareCarryIntentOutput() {
        // Only the ro.fwversion property differs between these two tests, while the service's
        // firmware string stays 10.02.01, so the intent output turns on that property.
        ShadowSystemProperties.override("ro.fwversion", "10.02.01");
        assertEquals("com.example.TAG", singleReadRoundTrip().dataOutput.intentOutput.action);
    }

    @Test
    public void singleReadParamsOnReleaseFirmwareLeaveIntentOutput() {
        ShadowSystemProperties.override("ro.fwversion", "10.01.00.3");
        assertEquals("", singleReadRoundTrip().dataOutput.intentOutput.action);
    }

    @Test
    public void singleReadDeliversTagReadResult() {
        mReader.addReadResultListener(mListener);
        // A single read reports each tag's ID as single-read data, with no memory bank or bank
        // data.
        assertEquals(Status.STATUS_OK, mReader.startSingleRead());
        assertEquals(2, mResults.size());
        assertEquals(SGTIN_TAG, mResults.get(0).getSingleReadData());
        assertNull(mResults.get(0).getMemoryBank());
        assertNull(mResults.get(0).getBankData());
        assertEquals(Status.STATUS_OK, mReader.stopSingleRead());
    }

    @Test
    public void firmwareVersionAndUnitModel() {
        assertEquals("10.02.01", mReader.getFirmwareVersion());
        assertEquals("RH1", mReader.getUnitModel());
        // A unit model of 0 makes getUnitModel return null on a reader created from this service.
        register(new RFHMManagerStandIn("10.02.01", 0));
        assertNull(RFIDReader.createRFIDReader(RuntimeEnvironment.getApplication()).getUnitModel());
    }

    @Test
    public void listenersAreRegisteredOnce() {
        assertEquals(Status.STATUS_OK, mReader.addReadResultListener(mListener));
        // Adding a listener twice or removing one not added gives STATUS_ERR_INVALID_PARAM; after
        // removal the inventory reaches no listener.
        assertEquals(Status.STATUS_ERR_INVALID_PARAM, mReader.addReadResultListener(mListener));
        assertEquals(Status.STATUS_OK, mReader.removeReadResultListener(mListener));
        assertEquals(Status.STATUS_ERR_INVALID_PARAM, mReader.removeReadResultListener(mListener));
        mReader.openInventory(null, new InventoryParams());
        assertTrue(mResults.isEmpty());
    }

    @Test
    public void compositeFiltersSelectByTheirRule() {
        mReader.addReadResultListener(mListener);
        // Both TIDs begin with E280, so the TID filter alone matches both tags; AND with the 30
        // EPC filter leaves SGTIN_TAG, and OR with E2 brings back both in inventory order.
        Filter[] filters = {epcFilter("30", 8), Filter.createDataFilter(MemoryBank.TID, 0, 12, hex("E280"))};
        assertEquals(List.of(SGTIN_TAG), inventoryTagIds(Filter.createAndFilter(filters)));
        filters[1] = epcFilter("E2", 8);
        assertEquals(List.of(SGTIN_TAG, PLAIN_TAG), inventoryTagIds(Filter.createOrFilter(filters)));

        // The composite factories give null for an empty array, for nine null entries and for a
        // single filter, and createDataFilter gives null for the RESERVED bank.
        assertNull(Filter.createAndFilter(new Filter[0]));
        assertNull(Filter.createOrFilter(new Filter[9]));
        assertNull(Filter.createAndFilter(new Filter[]{Filter.createTagIDFilter(PLAIN_TAG)}));
        assertNull(Filter.createDataFilter(MemoryBank.RESERVED, 0, 8, hex("00")));
    }

    @Test
    public void gtinAndInternalCodeFilters() {
        mReader.addReadResultListener(mListener);
        // The GTIN filter picks the tag whose SGTIN carries that GTIN, and the internal-code
        // filter picks PLAIN_TAG by its user bank.
        assertEquals(List.of(SGTIN_TAG), inventoryTagIds(Filter.createGTINFilter("80614141123458")));
        assertEquals(List.of(PLAIN_TAG), inventoryTagIds(Filter.createInternalCodeFilter("ABC123")));
    }

    @Test
    public void triggerAndDataConverter() {
        assertEquals(Status.STATUS_OK, mReader.pressRFIDTrigger());
        assertEquals(Status.STATUS_OK, mReader.releaseRFIDTrigger());
        assertEquals("80614141123458", DataConverter.convertSGTINToGTIN(SGTIN_TAG));
        assertNull(DataConverter.convertSGTINToGTIN(PLAIN_TAG));
        assertEquals("ABC123", DataConverter.convertUserBankDataToInternalCode("ABC123".getBytes(StandardCharsets.US_ASCII)));

        // With the service gone convertSGTINToGTIN gives null, so the converter depends on the
        // service too.
        ShadowServiceManager.setServiceAvailability(RFHMManagerStandIn.SERVICE_NAME, false);
        assertNull(DataConverter.convertSGTINToGTIN(SGTIN_TAG));
    }

    @Test
    public void dataConverterServesThreadsAtOnce() throws Exception {
        // A 6000-character code and 1000 calls of each converter on two threads: each result must
        // equal its own input, so calls running at once never mix results.
        String code = "ABC123".repeat(1000);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<String>> codes = new ArrayList<>();
        List<Future<String>> gtins = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            codes.add(pool.submit(() -> DataConverter.convertUserBankDataToInternalCode(code.getBytes(StandardCharsets.US_ASCII))));
            gtins.add(pool.submit(() -> DataConverter.convertSGTINToGTIN(SGTIN_TAG)));
        }
        for (Future<String> internalCode : codes) assertEquals(code, internalCode.get());
        for (Future<String> gtin : gtins) assertEquals("80614141123458", gtin.get());
        pool.shutdown();
    }

    @Test
    public void resultParserTellsSuccessErrorAndNeither() {
        // A reply with result is a success; one with error maps its code to a status, an unknown
        // -999 to STATUS_ERR_INTERNAL; a reply with neither, or text that is not JSON, parses to
        // null.
        IRFIDResult success = RFIDResultParser.parse("{\"command\":\"GET_UNIT_MODEL\",\"result\":{\"unitModel\":2}}");
        assertTrue(success.isSuccess());
        assertEquals("GET_UNIT_MODEL", success.getCommandName());
        IRFIDResult error = RFIDResultParser.parse("{\"command\":\"READ_ONE_TAG\",\"error\":{\"code\":-999}}");
        assertEquals(Status.STATUS_ERR_INTERNAL, error.getStatus());
        assertEquals(Status.STATUS_ERR_RFID_NO_TAG,
                RFIDResultParser.parse("{\"command\":\"X\",\"error\":{\"code\":-519}}").getStatus());
        assertNull(RFIDResultParser.parse("{\"command\":\"X\"}"));
        assertNull(RFIDResultParser.parse("not json"));
    }
}
