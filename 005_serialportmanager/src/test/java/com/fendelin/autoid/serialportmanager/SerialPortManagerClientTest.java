/*
 * Drives SerialPortManagerClient under Robolectric against a SerialPortManagerStandIn that
 * register() adds to ShadowServiceManager, which must happen before getInstance in every test that
 * needs the service. The tests check that getInstance depends on that service, that open and close
 * track state, and that sent bytes come back as a WRITE then a READ event. They also check that a
 * close on the service side becomes a DISCONNECT, and how status and event codes map. The one
 * listener appends to mEvents and mData in step, so the same index pairs an event with its
 * payload.
 */
package com.fendelin.autoid.serialportmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SdkStatus;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SerialEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SerialPortManagerClientTest {
    private final List<SerialEvent> mEvents = new ArrayList<>();
    private final List<byte[]> mData = new ArrayList<>();
    private final SerialPortManagerClient.SerialPortListener mListener = (event, data) -> {
        mEvents.add(event);
        mData.add(data);
    };

    private SerialPortManagerStandIn register() {
        SerialPortManagerStandIn standIn = new SerialPortManagerStandIn();
        ShadowServiceManager.addBinderService(SerialPortManagerStandIn.SERVICE_NAME, ISerialPortManager.class, standIn);
        return standIn;
    }

    @Test
    public void getInstanceThrowsWithoutService() {
        // With the name marked unavailable the service lookup yields nothing, and getInstance
        // throws IllegalStateException instead of returning a client.
        ShadowServiceManager.setServiceAvailability(SerialPortManagerStandIn.SERVICE_NAME, false);
        assertThrows(IllegalStateException.class, SerialPortManagerClient::getInstance);
    }

    @Test
    public void openTellsAlreadyOpenAndCloseEndsIt() throws Exception {
        register();
        SerialPortManagerClient client = SerialPortManagerClient.getInstance();
        assertFalse(client.isOpened());
        assertEquals(SdkStatus.SUCCESS, client.open());
        assertTrue(client.isOpened());
        // A second open on an open port is answered ALREADY_EXIST rather than SUCCESS, and the
        // port stays open.
        assertEquals(SdkStatus.ALREADY_EXIST, client.open());
        client.close();
        assertFalse(client.isOpened());
    }

    @Test
    public void sentBytesReachListenerAsWriteAndRead() throws Exception {
        register();
        SerialPortManagerClient client = SerialPortManagerClient.getInstance();
        client.setSerialPortListener(mListener);
        // Before open, sendData reports false, and no event is queued for the listener.
        assertFalse(client.sendData(new byte[]{1}));
        client.open();
        assertTrue(client.sendData(new byte[]{0x0A, (byte) 0xFF, 0x00}));
        // Events are not delivered on the calling thread; they wait on the main looper, so the
        // lists stay empty until it is idled.
        assertTrue(mEvents.isEmpty());

        // Idling runs the queued callbacks in order: the WRITE echo of the sent bytes first, then
        // the READ of the same bytes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(SerialEvent.EVENT_TYPE_WRITE, SerialEvent.EVENT_TYPE_READ), mEvents);
        // 0xFF and 0x00 check that a byte with the sign bit set and a zero byte survive the trip
        // through the service unchanged.
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF, 0x00}, mData.get(0));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF, 0x00}, mData.get(1));
    }

    @Test
    public void portClosedByServiceGivesDisconnectButClientCloseUnregistersFirst() throws Exception {
        SerialPortManagerStandIn standIn = register();
        SerialPortManagerClient client = SerialPortManagerClient.getInstance();
        client.open();
        client.setSerialPortListener(mListener);
        // A port closed from the service side reaches the listener as DISCONNECT with null data,
        // even though the listener was set after open.
        standIn.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(SerialEvent.EVENT_TYPE_DISCONNECT), mEvents);
        assertNull(mData.get(0));

        client.open();
        // client.close() unregisters the listener before the port closes, so this close adds no
        // second DISCONNECT and the count stays 1.
        client.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mEvents.size());
    }

    @Test
    public void outOfRangeCodesMapToFailAndNone() {
        // -1 and 6 lie outside the defined codes, and fromInt falls back to FAIL (or NONE for
        // events) instead of throwing.
        assertEquals(SdkStatus.FAIL, SdkStatus.fromInt(-1));
        assertEquals(SdkStatus.FAIL, SdkStatus.fromInt(6));
        assertEquals(SdkStatus.NOT_SUPPORT, SdkStatus.fromInt(SdkStatus.NOT_SUPPORT.toInt()));
        assertEquals(SerialEvent.EVENT_TYPE_NONE, SerialEvent.fromInt(-1));
        assertEquals(SerialEvent.EVENT_TYPE_NONE, SerialEvent.fromInt(6));
        assertEquals(SerialEvent.EVENT_TYPE_DISCONNECT, SerialEvent.fromInt(SerialEvent.EVENT_TYPE_DISCONNECT.toInt()));
    }

    @Test
    public void malformedPayloadThrowsOnListenerThread() {
        register();
        SerialPortManagerClient client = SerialPortManagerClient.getInstance();
        // The payload "0A  FF" has two spaces, so it is malformed; it is parsed only when the
        // looper runs. The InvalidParameterException then surfaces from idle(), and the listener
        // is never called.
        client.new SerialPortListenerStub(mListener).onReceive(SerialEvent.EVENT_TYPE_READ.toInt(), "0A  FF");
        assertThrows(InvalidParameterException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertTrue(mEvents.isEmpty());
    }
}
