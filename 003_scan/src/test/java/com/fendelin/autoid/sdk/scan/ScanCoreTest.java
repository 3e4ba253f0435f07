/*
 * Tests DecodeResult's two copy paths, Parcel and Java serialization, and its handling of
 * out-of-range positions. It also tests ExecuteActionUtil's buzzer and LED calls against
 * ScanManagerServiceStandIn, registered through Robolectric's ShadowServiceManager. twoCodes
 * builds a shared two-entry result, and assertSameCodes checks that a copy kept both entries and
 * the first entry's raw bytes.
 */
package com.fendelin.autoid.sdk.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.FeedbackParams;
import com.fendelin.autoid.sdk.scan.util.ExecuteActionUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanCoreTest {

    /**
     * Only the first entry gets rawData, so each copy must carry both a filled byte array and an
     * absent one.
     */
    private static DecodeResult twoCodes() {
        DecodeData first = new DecodeData();
        first.codeType = "EAN13";
        first.data = "4901234567894";
        first.rawData = first.data.getBytes();
        DecodeData second = new DecodeData();
        second.codeType = "QR";
        second.data = "HELLO";
        // List.of is immutable, so its entries are copied into an ArrayList before they are handed
        // to DecodeResult.
        return new DecodeResult(DecodeResult.Result.SUCCESS, new ArrayList<>(List.of(first, second)));
    }

    /**
     * The top-level getters read the first entry, so getCodeType and getData give the EAN13 values
     * while HELLO is reached through getDecodeData(1).
     */
    private static void assertSameCodes(DecodeResult copy) {
        assertEquals(DecodeResult.Result.SUCCESS, copy.getResult());
        assertEquals("EAN13", copy.getCodeType());
        assertEquals("4901234567894", copy.getData());
        assertArrayEquals("4901234567894".getBytes(), copy.getRawData());
        assertEquals(2, copy.getDecodeDataCount());
        assertEquals("HELLO", copy.getDecodeData(1).getData());
    }

    @Test
    public void decodeResultSurvivesParcel() {
        Parcel parcel = Parcel.obtain();
        twoCodes().writeToParcel(parcel, 0);
        // After writing, the parcel's position is past the data; rewinding to 0 is required, or
        // createFromParcel would start reading at the end.
        parcel.setDataPosition(0);
        assertSameCodes(DecodeResult.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void decodeResultSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the output stream in try-with-resources flushes the object bytes before they are
        // read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(twoCodes());
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertSameCodes((DecodeResult) in.readObject());
        }
    }

    /**
     * Positions 2 and -1 lie outside the two entries, and the test expects an entry with null
     * fields instead of an exception. A CANCELED result built with a null list likewise yields
     * null data.
     */
    @Test
    public void outOfRangePositionGivesEmptyEntry() {
        DecodeResult result = twoCodes();
        assertNull(result.getDecodeData(2).getData());
        assertNull(result.getDecodeData(-1).getCodeType());
        assertNull(new DecodeResult(DecodeResult.Result.CANCELED, null).getData());
    }

    @Test
    public void buzzerAndLedReachTheServiceOnlyWithValidValues() {
        ScanManagerServiceStandIn standIn = new ScanManagerServiceStandIn();
        // Publishes the service so that ScanManagerServiceConnection.initialize finds it and
        // getService returns a live proxy.
        ShadowServiceManager.addBinderService(ScanManagerServiceStandIn.SERVICE_NAME, IScanManagerService.class, standIn);
        ScanManagerServiceConnection connection = new ScanManagerServiceConnection();
        connection.initialize();
        ExecuteActionUtil util = new ExecuteActionUtil();
        util.setService(connection.getService());

        // A valid buzzer call reaches the service, which records it as action 0 followed by the
        // four arguments.
        assertTrue(util.startBuzzer(16, 100, 0, 1));
        assertEquals("0:16,100,0,1", standIn.getLastAction());
        // Tone 17, on-time 5001 and repeat count 11 are each rejected before any binder call, so
        // the recorded action stays the earlier one.
        assertFalse(util.startBuzzer(17, 100, 0, 1));
        assertFalse(util.startBuzzer(1, 5001, 0, 1));
        assertFalse(util.startBuzzer(1, 100, 0, 11));
        assertEquals("0:16,100,0,1", standIn.getLastAction());
        // Stop calls carry no arguments, hence the bare 1: here and 3: for the LED.
        util.stopBuzzer();
        assertEquals("1:", standIn.getLastAction());

        // The LED colour travels as a number, and YELLOW is recorded as 5.
        assertTrue(util.startLed(FeedbackParams.Led.YELLOW, 100, 100, 2));
        assertEquals("2:5,100,100,2", standIn.getLastAction());
        // A null colour and a negative on-time are rejected locally, leaving the last recorded LED
        // action unchanged.
        assertFalse(util.startLed(null, 100, 100, 2));
        assertFalse(util.startLed(FeedbackParams.Led.RED, -1, 100, 2));
        assertEquals("2:5,100,100,2", standIn.getLastAction());
        util.stopLed();
        assertEquals("3:", standIn.getLastAction());
    }
}
