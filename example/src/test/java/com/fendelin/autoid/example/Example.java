/*
 * Registers all three services with ShadowServiceManager before any client is created, then uses
 * each client in turn and releases or closes it before moving to the next. Scan and serial results
 * wait on the main looper, so each of those steps idles it before releasing. That way their
 * listeners print before the client goes away.
 */
package com.fendelin.autoid.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fendelin.autoid.rfhmmanager.IRFHMManager;
import com.fendelin.autoid.rfhmmanager.RFHMManagerStandIn;
import com.fendelin.autoid.sdk.rfid.Filter;
import com.fendelin.autoid.sdk.rfid.RFIDReader;
import com.fendelin.autoid.sdk.rfid.ReadResult;
import com.fendelin.autoid.sdk.rfid.params.InventoryParams;
import com.fendelin.autoid.sdk.rfid.params.MemoryBank;
import com.fendelin.autoid.sdk.rfid.params.ReadParams;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.ScanManager;
import com.fendelin.autoid.sdk.scan.ScanManagerServiceStandIn;
import com.fendelin.autoid.serialportmanager.ISerialPortManager;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient;
import com.fendelin.autoid.serialportmanager.SerialPortManagerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * An app's part, under Robolectric as the Android host: registers the three stand-ins, uses the
 * RFID reader, the scanner and the serial port once each, and prints what came back. It asserts
 * nothing; the README's example command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // The first tag's EPC starts with 30 and is 24 hex digits, an SGTIN-96; the second is not.
        // All passwords are zero, matching the zero default the service assumes when none is sent.
        // The version and unit model are what the firmware and model queries return.
        ShadowServiceManager.addBinderService(RFHMManagerStandIn.SERVICE_NAME, IRFHMManager.class,
                new RFHMManagerStandIn("10.02.01", 1,
                        new RFHMManagerStandIn.Tag("3074257BF7194E4000001A85", "E2801105", "00000000", "00000000", "00000000"),
                        new RFHMManagerStandIn.Tag("E2003412013A0000000000AA", "E2806894", "00000000", "00000000", "00000000")));
        ScanManagerServiceStandIn scanner = new ScanManagerServiceStandIn();
        scanner.putCode("QR", "HELLO AUTOID");
        ShadowServiceManager.addBinderService(ScanManagerServiceStandIn.SERVICE_NAME, IScanManagerService.class, scanner);
        ShadowServiceManager.addBinderService(SerialPortManagerStandIn.SERVICE_NAME, ISerialPortManager.class,
                new SerialPortManagerStandIn());
        Context context = RuntimeEnvironment.getApplication();

        RFIDReader reader = RFIDReader.createRFIDReader(context);
        reader.addReadResultListener(result -> System.out.println("RFID inventory: tag " + result.getTagID()
                + ", RSSI " + result.getRSSI()));
        System.out.println("RFID openInventory: " + reader.openInventory(null, new InventoryParams()));
        reader.closeInventory();
        ReadParams readParams = new ReadParams();
        readParams.memoryBank = MemoryBank.TID;
        readParams.size = 2;
        // The filter picks the second tag by its EPC, and size 2 is in words, so 4 bytes of TID
        // come back; that tag's TID is exactly 2 words, E2806894.
        ReadResult read = reader.readTag(Filter.createTagIDFilter("E2003412013A0000000000AA"), readParams);
        System.out.println("RFID readTag: " + read.getStatus() + ", TID " + hex(read.getBankData()));
        reader.releaseRFIDReader();

        ScanManager scanManager = ScanManager.createScanManager(context);
        scanManager.addDataListener(result -> System.out.println("Scan: " + result.getResult() + ", "
                + result.getCodeType() + " \"" + result.getData() + "\""));
        System.out.println("Scan startRead: " + scanManager.startRead());
        // Without this idle, the scan result still waiting on the looper would never reach the
        // listener before releaseScanManager.
        shadowOf(Looper.getMainLooper()).idle();
        scanManager.releaseScanManager();

        SerialPortManagerClient serialPort = SerialPortManagerClient.getInstance();
        serialPort.setSerialPortListener((event, data) -> System.out.println("Serial: " + event + " " + hex(data)));
        System.out.println("Serial open: " + serialPort.open());
        // The four bytes are STX, 'A', 'B', ETX. The service echoes them, so after the idle below
        // they print as 02414203 once for the WRITE event and once for the READ event.
        System.out.println("Serial sendData: " + serialPort.sendData(new byte[]{0x02, 0x41, 0x42, 0x03}));
        shadowOf(Looper.getMainLooper()).idle();
        // close() unregisters the listener before the port shuts, so no DISCONNECT line is
        // printed, and isOpened then reports false.
        serialPort.close();
        System.out.println("Serial isOpened after close: " + serialPort.isOpened());
    }

    /**
     * Renders each byte as two uppercase hex digits; %02X formats a negative byte by its unsigned
     * value, so (byte) 0xFF gives FF.
     */
    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) text.append(String.format("%02X", b));
        return text.toString();
    }
}
