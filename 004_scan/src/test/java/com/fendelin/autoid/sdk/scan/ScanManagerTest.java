/*
 * Drives ScanManager end to end against ScanManagerServiceStandIn under Robolectric. It covers
 * creation and release, set/get round trips for each settings group, rule checks made before
 * sending, rollback of a refused batch, listener bookkeeping, read delivery on the main looper,
 * and lock, group and send calls. Settings are compared through their Gson JSON, so two objects
 * match when every serialized field agrees, nested ones included. Each test starts from the fresh
 * service and manager that setUp builds.
 */
package com.fendelin.autoid.sdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendelin.autoid.sdk.rfid.params.DataFormat;
import com.fendelin.autoid.sdk.rfid.params.DataOutput;
import com.fendelin.autoid.sdk.rfid.params.Terminator;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.TuningParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code39;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Decoder;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Trigger;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.FeedbackParams;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.ImageOutput;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SdkStatus;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
    /**
     * Collects every delivered DecodeResult in arrival order.
     */
    private final List<DecodeResult> mResults = new ArrayList<>();
    /**
     * One method reference is stored once so that adding and removing use the same listener
     * object; writing mResults::add at each call would create a different instance each time.
     */
    private final ScanManager.DataListener mListener = mResults::add;
    private ScanManagerServiceStandIn mStandIn;
    private ScanManager mManager;

    /**
     * The service is registered before createScanManager because the manager's enabled state
     * depends on the service being available at creation, as
     * createNeedsContextAndIsEnabledOnlyWithService shows.
     */
    @Before
    public void setUp() {
        mStandIn = new ScanManagerServiceStandIn();
        ShadowServiceManager.addBinderService(ScanManagerServiceStandIn.SERVICE_NAME, IScanManagerService.class, mStandIn);
        mManager = ScanManager.createScanManager(RuntimeEnvironment.getApplication());
    }

    /**
     * The settings classes are plain field holders, so they are compared through their JSON; any
     * field that differs makes the two strings differ.
     */
    private static void assertSameSettings(Object expected, Object actual) {
        assertEquals(new Gson().toJson(expected), new Gson().toJson(actual));
    }

    /**
     * Starts from defaults and turns the check digit on, so a round trip changes more than the
     * length range.
     */
    private static Code39 code39(int minLength, int maxLength) {
        Code39 param = new Code39();
        param.setDefault();
        param.checkDigit = true;
        param.minLength = minLength;
        param.maxLength = maxLength;
        return param;
    }

    @Test
    public void createNeedsContextAndIsEnabledOnlyWithService() {
        // A null context yields no manager, and a manager created while the service is unavailable
        // reports itself disabled.
        assertNull(ScanManager.createScanManager(null));
        assertTrue(mManager.isEnabled());
        ShadowServiceManager.setServiceAvailability(ScanManagerServiceStandIn.SERVICE_NAME, false);
        assertFalse(ScanManager.createScanManager(RuntimeEnvironment.getApplication()).isEnabled());
    }

    @Test
    public void releaseUnlocksAndEndsPermission() {
        // Release must also unlock the trigger on the service, and afterwards reads and config
        // calls are refused with NOT_PERMIT.
        assertTrue(mManager.lockScanner());
        assertTrue(mStandIn.isTriggerLocked());
        mManager.releaseScanManager();
        assertFalse(mStandIn.isTriggerLocked());
        assertFalse(mManager.isEnabled());
        assertEquals(SdkStatus.NOT_PERMIT, mManager.startRead());
        assertEquals(SdkStatus.NOT_PERMIT, mManager.getConfig(new ScanParams()));
    }

    @Test
    public void scanParamsRoundTrip() {
        ScanParams param = new ScanParams();
        param.setDefault();
        // One field is changed in each of trigger, decoder and collection, so all three nested
        // groups are shown to round-trip.
        param.trigger.triggerMode = Trigger.TriggerMode.HANDS_FREE;
        param.decoder.cameraType = Decoder.CameraType.COLOR_CAMERA_WIDE;
        param.collection.searchTimeout = 500;
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        ScanParams read = new ScanParams();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
    }

    @Test
    public void codeTypeRoundTrip() {
        CodeType param = new CodeType();
        param.setDefault();
        param.code93 = true;
        param.ocr = true;
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        CodeType read = new CodeType();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
    }

    @Test
    public void symbologyRoundTrip() {
        // Range 4 to 20 passes checkLength, so the service stores it.
        Code39 param = code39(4, 20);
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        Code39 read = new Code39();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
    }

    @Test
    public void ocrRoundTrip() {
        Ocr param = new Ocr();
        param.setDefault();
        param.ocrDateOutput.dateOutputSeparator = Ocr.DateOutputSeparator.HYPHEN;
        param.ocrDetection.confidenceLevel.alertFailureBoundary = 6;
        param.ocrStringFormat.format = "AA99";
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        Ocr read = new Ocr();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
        // Also checked by value, since alertFailureBoundary is the bound that checkCodeParamsOcr
        // compares the success boundary against.
        assertEquals(6, read.ocrDetection.confidenceLevel.alertFailureBoundary);
    }

    @Test
    public void dataFormatRoundTrip() {
        // DataFormat is used without setDefault; only prefix and suffix are set before the round
        // trip.
        DataFormat param = new DataFormat();
        param.prefix = "[";
        param.suffix = "]";
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        DataFormat read = new DataFormat();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
    }

    @Test
    public void dataOutputRoundTrip() {
        DataOutput param = new DataOutput();
        param.setDefault();
        param.keyStrokeOutput.terminator = Terminator.ENTER_KEY;
        param.intentOutput.action = "com.example.SCAN";
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        DataOutput read = new DataOutput();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
    }

    @Test
    public void userFeedbackRoundTrip() {
        UserFeedback param = new UserFeedback();
        param.setDefault();
        param.ocrAlert.led = FeedbackParams.Led.BLUE;
        param.ocrAlert.pattern.repeatCount = 3;
        param.imageOutput.distance = ImageOutput.Distance.FAR;
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(param));
        UserFeedback read = new UserFeedback();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertSameSettings(param, read);
    }

    @Test
    public void tuningParamsAreReadOnly() {
        // TuningParams can be read, and a fresh read shows NORMAL trigger mode, but setConfig
        // refuses it with INVALID_PARAM.
        TuningParams read = new TuningParams();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(read));
        assertEquals(Trigger.TriggerMode.NORMAL, read.trigger.triggerMode);
        assertEquals(SdkStatus.INVALID_PARAM, mManager.setConfig(read));
    }

    @Test
    public void ruleBreaksAreNamedAndNotSent() {
        // Min 30 above max 20 is refused before sending, so reading back gives the stored
        // maxLength of 50 rather than 20.
        assertEquals(SdkStatus.INVALID_PARAM, mManager.setConfig(code39(30, 20)));
        assertEquals(List.of("minLength"), mManager.getLastSetParamFailedList());
        Code39 read = new Code39();
        mManager.getConfig(read);
        assertEquals(50, read.maxLength);

        UserFeedback feedback = new UserFeedback();
        feedback.setDefault();
        // Tone 17 fails ExecuteActionUtil.isValidTone, the same limit ScanCoreTest shows for
        // startBuzzer.
        feedback.ocrAlert.soundTone = 17;
        assertEquals(SdkStatus.INVALID_PARAM, mManager.setConfig(feedback));
        assertEquals(List.of("ocrAlert.soundTone"), mManager.getLastSetParamFailedList());

        // Group 5 is above MAX_CONFIG_GROUP_ID, so the call fails and the group stays 0.
        assertEquals(SdkStatus.INVALID_PARAM, mManager.changeConfigGroupId(5));
        assertEquals(List.of("groupId"), mManager.getLastSetParamFailedList());
        assertEquals(0, mManager.getConfigGroupId());
    }

    @Test
    public void refusedSettingsRollBack() {
        Code39 earlier = code39(4, 20);
        mManager.setConfig(earlier);
        // The service refuses the next batch; reading back must still give the earlier 4 to 20
        // settings, showing that a refused batch leaves the stored group unchanged.
        mStandIn.failNextSetConfigs();
        assertEquals(SdkStatus.INVALID_PARAM, mManager.setConfig(code39(8, 12)));
        Code39 read = new Code39();
        mManager.getConfig(read);
        assertSameSettings(earlier, read);
    }

    @Test
    public void listenersAreAddedOnceAndRemovedWhenKnown() {
        // A second add of the same listener gives ALREADY_EXIST, and removing one that is no
        // longer registered gives INVALID_PARAM.
        assertEquals(SdkStatus.SUCCESS, mManager.addDataListener(mListener));
        assertEquals(SdkStatus.ALREADY_EXIST, mManager.addDataListener(mListener));
        assertEquals(SdkStatus.SUCCESS, mManager.removeDataListener(mListener));
        assertEquals(SdkStatus.INVALID_PARAM, mManager.removeDataListener(mListener));
    }

    @Test
    public void startReadDeliversTheCodeOnTheListenerLooper() throws Exception {
        mManager.addDataListener(mListener);
        // Queues the code the service will return for the next read.
        mStandIn.putCode("QR", "HELLO");
        assertEquals(SdkStatus.SUCCESS, mManager.startRead());
        // Delivery is posted to the main looper, so nothing arrives until the looper is idled.
        assertTrue(mResults.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mResults.size());
        assertEquals(DecodeResult.Result.SUCCESS, mResults.get(0).getResult());
        assertEquals("HELLO", mResults.get(0).getData());
        assertEquals("QR", mResults.get(0).getCodeType());

        // The service also keeps each read code until clearCollectedCodes empties the list.
        assertEquals(List.of("HELLO"), mStandIn.getCollectedCodes());
        assertEquals(SdkStatus.SUCCESS, mManager.clearCollectedCodes());
        assertTrue(mStandIn.getCollectedCodes().isEmpty());
    }

    @Test
    public void stopReadCancelsAWaitingRead() {
        mManager.addDataListener(mListener);
        mManager.startRead();
        assertTrue(mManager.isReading());
        // Stopping ends the read at once, and after the looper runs the listener gets a CANCELED
        // result with null data.
        mManager.stopRead();
        assertFalse(mManager.isReading());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DecodeResult.Result.CANCELED, mResults.get(0).getResult());
        assertNull(mResults.get(0).getData());
    }

    @Test
    public void lockGroupAndSendReachTheService() {
        assertTrue(mManager.lockScanner());
        assertTrue(mStandIn.isTriggerLocked());
        assertTrue(mManager.unlockScanner());
        assertFalse(mStandIn.isTriggerLocked());

        // Group 3 is within 0 to MAX_CONFIG_GROUP_ID, so it is accepted and reported back.
        assertEquals(SdkStatus.SUCCESS, mManager.changeConfigGroupId(3));
        assertEquals(3, mManager.getConfigGroupId());

        // The service records sendData's three arguments as one space-separated string, and the
        // editor-action variant as its text followed by editorAction.
        assertEquals(SdkStatus.SUCCESS, mManager.sendData("abc", 66, 1));
        assertEquals(SdkStatus.SUCCESS, mManager.sendDataWithEditorAction("done"));
        assertEquals(List.of("abc 66 1", "done editorAction"), mStandIn.getSentData());
    }
}
