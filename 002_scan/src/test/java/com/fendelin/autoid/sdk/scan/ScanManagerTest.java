/*
 * Exercises ScanManager against a ScanManagerServiceStandIn that setUp registers with
 * ShadowServiceManager, keeping it in mStandIn so tests can queue decoded codes and check the
 * trigger lock. Settings are set and read back by group and compared as Gson JSON. Decode results
 * reach mListener only after the main looper is idled, so delivery is posted to the main thread.
 */
package com.fendelin.autoid.sdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Target;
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

/** The first form of ScanManager, on the same core and stand-in as the current one. */
@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
    private final List<DecodeResult> mResults = new ArrayList<>();
    private final ScanManager.DataListener mListener = mResults::add;
    private ScanManagerServiceStandIn mStandIn;
    private ScanManager mManager;

    @Before
    public void setUp() {
        mStandIn = new ScanManagerServiceStandIn();
        ShadowServiceManager.addBinderService(ScanManagerServiceStandIn.SERVICE_NAME, IScanManagerService.class, mStandIn);
        mManager = ScanManager.createScanManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Compares the Gson JSON of both objects, so every serialized field, nested groups included,
     * must match.
     */
    private static void assertSameSettings(Object expected, Object actual) {
        assertEquals(new Gson().toJson(expected), new Gson().toJson(actual));
    }

    /**
     * Builds a Pdf417 with only the two lengths set; other fields keep Java defaults.
     */
    private static Pdf417 pdf417(int minLength, int maxLength) {
        Pdf417 param = new Pdf417();
        param.minLength = minLength;
        param.maxLength = maxLength;
        return param;
    }

    @Test
    public void createAndRelease() {
        assertNull(ScanManager.createScanManager(null));
        assertTrue(mManager.isEnabled());
        assertTrue(mManager.lockScanner());
        // Release also frees the trigger taken by lockScanner, and afterwards startRead answers
        // NOT_PERMIT.
        mManager.releaseScanManager();
        assertFalse(mStandIn.isTriggerLocked());
        assertEquals(SdkStatus.NOT_PERMIT, mManager.startRead());
    }

    @Test
    public void settingsRoundTrip() {
        ScanParams scanParams = new ScanParams();
        scanParams.setDefault();
        scanParams.target.aimerTarget = Target.AimerTarget.CENTER;
        CodeType codeType = new CodeType();
        codeType.postal = true;
        UserFeedback feedback = new UserFeedback();
        feedback.setDefault();
        feedback.imageOutput.save = ImageOutput.Save.SAVE_AFTER_SCAN_SUCCESS;
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(scanParams));
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(codeType));
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(pdf417(10, 400)));
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(feedback));

        // The read objects skip setDefault, so getConfig must fill every field for the JSON to
        // match.
        ScanParams readScanParams = new ScanParams();
        CodeType readCodeType = new CodeType();
        Pdf417 readPdf417 = new Pdf417();
        UserFeedback readFeedback = new UserFeedback();
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(readScanParams));
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(readCodeType));
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(readPdf417));
        assertEquals(SdkStatus.SUCCESS, mManager.getConfig(readFeedback));
        assertSameSettings(scanParams, readScanParams);
        assertSameSettings(codeType, readCodeType);
        assertSameSettings(pdf417(10, 400), readPdf417);
        assertSameSettings(feedback, readFeedback);
    }

    @Test
    public void ruleBreakIsNamedAndCodeTypeKeepsTheList() {
        // A minLength of -1 fails the whole group: the failed list names minLength, and maxLength
        // reads back 2710 instead of the sent 400.
        assertEquals(SdkStatus.INVALID_PARAM, mManager.setConfig(pdf417(-1, 400)));
        assertEquals(List.of("minLength"), mManager.getLastSetParamFailedList());
        Pdf417 read = new Pdf417();
        mManager.getConfig(read);
        assertEquals(2710, read.maxLength);

        // A later successful CodeType set leaves the failed list unchanged.
        assertEquals(SdkStatus.SUCCESS, mManager.setConfig(new CodeType()));
        assertEquals(List.of("minLength"), mManager.getLastSetParamFailedList());
    }

    @Test
    public void failedUserFeedbackReadIsNotPermit() {
        // Reading into a null UserFeedback answers NOT_PERMIT.
        assertEquals(SdkStatus.NOT_PERMIT, mManager.getConfig((UserFeedback) null));
    }

    @Test
    public void readingThroughListeners() throws Exception {
        assertEquals(SdkStatus.SUCCESS, mManager.addDataListener(mListener));
        // Adding the same listener twice gives ALREADY_EXIST, while removing an absent one gives
        // INVALID_PARAM.
        assertEquals(SdkStatus.ALREADY_EXIST, mManager.addDataListener(mListener));
        // putCode queues a decode for the next read; its result arrives only after the main looper
        // runs.
        mStandIn.putCode("CODE128", "A-123");
        assertEquals(SdkStatus.SUCCESS, mManager.startRead());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A-123", mResults.get(0).getData());

        // With no code queued the read stays open until stopRead, which delivers a CANCELED
        // result.
        mManager.startRead();
        assertTrue(mManager.isReading());
        mManager.stopRead();
        assertFalse(mManager.isReading());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DecodeResult.Result.CANCELED, mResults.get(1).getResult());

        assertEquals(SdkStatus.SUCCESS, mManager.removeDataListener(mListener));
        assertEquals(SdkStatus.INVALID_PARAM, mManager.removeDataListener(mListener));
    }

    @Test
    public void lockAndUnlock() {
        // lockScanner and unlockScanner set and clear the service's trigger lock.
        assertTrue(mManager.lockScanner());
        assertTrue(mStandIn.isTriggerLocked());
        assertTrue(mManager.unlockScanner());
        assertFalse(mStandIn.isTriggerLocked());
    }
}
