/*
 * Robolectric tests for the usb_printer channel: device listing, permission requests, chunked
 * writes and their fallbacks, port status and the task classes that reuse the plugin. Two shadows
 * stand in for the printer: Printer records bulk transfers, refuses those longer than refuseOver,
 * moves the clock forward by millisPerTransfer for each and answers control transfers with
 * portStatus, while PrinterQueue records queued transfers and can report them refused. Both keep
 * their settings in static fields, which setUp resets before each test. device() builds a fake
 * UsbDevice from the interface classes it is given, and pick() adds its vendor and product ids to
 * the call arguments.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.hardware.usb.IUsbSerialReader;
import android.os.Looper;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbRequest;

import G3.o_2;
import app.runner.TaskRunner;
import printing.BackgroundTask;
import uz.saivo.nazora.DartSide;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbPrinterPluginTest.Printer.class, UsbPrinterPluginTest.PrinterQueue.class})
public class UsbPrinterPluginTest {
    static final byte[] ESC_AT = {27, 64};

    /** The printer behind the connection: keeps what it receives, answers its port status. */
    @Implements(UsbDeviceConnection.class)
    public static class Printer extends ShadowUsbDeviceConnection {
        /**
         * Shared by both shadows, so it holds bulk and queued bytes together in the order they
         * arrive.
         */
        static final ByteArrayOutputStream received = new ByteArrayOutputStream();
        /**
         * Bulk transfers longer than this return -1, which lets a test force the plugin to probe
         * for a smaller chunk or abandon bulk writes.
         */
        static int refuseOver;
        /**
         * Moves the shadow clock forward for each transfer, so time and rate limits trip without
         * the test really waiting.
         */
        static long millisPerTransfer;
        /**
         * The byte returned as the port status by every control transfer.
         */
        static int portStatus;

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // Refused transfers return -1 and are not recorded.
            if (length > refuseOver) {
                return -1;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(millisPerTransfer));
            received.write(buffer, 0, length);
            return length;
        }

        @Implementation
        @Override
        protected int controlTransfer(int type, int request, int value, int index, byte[] buffer, int length, int timeout) {
            // A control transfer without a data buffer still reports its length but delivers no
            // status byte.
            if (buffer != null) {
                buffer[0] = (byte) portStatus;
            }
            return length;
        }
    }

    /** Queued transfers: taken whole unless the printer refuses them. */
    @Implements(UsbRequest.class)
    public static class PrinterQueue extends ShadowUsbRequest {
        static boolean refuse;

        @Implementation
        @Override
        protected boolean queue(ByteBuffer buffer) {
            // The bytes are recorded even when the queue is set to refuse, so a refused write
            // still shows what was offered.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Printer.received.write(bytes, 0, bytes.length);
            return !refuse;
        }
    }

    DartSide dart;
    UsbManager usb;
    UsbDevice printer;

    @Before
    public void setUp() {
        Printer.received.reset();
        Printer.refuseOver = Integer.MAX_VALUE;
        Printer.millisPerTransfer = 0;
        Printer.portStatus = 0x18;
        PrinterQueue.refuse = false;
        usb = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
        // Vendor 0x0483 with a single interface of class 7; addOrUpdateUsbDevice with true also
        // grants this app permission on it.
        printer = device("/dev/bus/usb/001/002", 0x0483, 7);
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        dart = new DartSide();
    }

    /** A device with one interface per class, each with a bulk IN and a bulk OUT endpoint. */
    static UsbDevice device(String name, int vendorId, int... interfaceClasses) {
        // Interface i gets IN endpoint 0x81 + i and OUT endpoint 1 + i, both with a 64-byte
        // packet; for example the interface at index 1 gets 0x82 and 0x02.
        Parcelable[] interfaces = new Parcelable[interfaceClasses.length];
        for (int i = 0; i < interfaces.length; i++) {
            UsbInterface iface = new UsbInterface(i, 0, null, interfaceClasses[i], 0, 0);
            iface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81 + i, 2, 64, 0), new UsbEndpoint(1 + i, 2, 64, 0)});
            interfaces[i] = iface;
        }
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(interfaces);
        return new UsbDevice.Builder(name, vendorId, 0x5743, 0, 0, 0, "Maker", "POS-58", "1.0",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return null;
                    }
                });
    }

    Map<String, Object> pick(UsbDevice device, Object... more) {
        // The extra arguments go in first, and then the device's vendor and product ids, which the
        // plugin uses to find the device.
        Map<String, Object> args = DartSide.args(more);
        args.put("vendorId", device.getVendorId());
        args.put("productId", device.getProductId());
        return args;
    }

    @Test
    public void listPutsPrintersFirstAndHasPermissionPicksTheDevice() {
        // Class 3 and no permission, so it should sort after the printer and report granted false.
        UsbDevice keyboard = device("/dev/bus/usb/001/001", 0x046d, 3);
        shadowOf(usb).addOrUpdateUsbDevice(keyboard, false);
        List<Map<String, Object>> devices = (List<Map<String, Object>>) dart.call("usb_printer", "list", null).value;
        assertEquals("[/dev/bus/usb/001/002 true true, /dev/bus/usb/001/001 false false]",
                devices.stream().map(d -> d.get("deviceName") + " " + d.get("isPrinter") + " " + d.get("granted")).toList().toString());
        assertEquals("POS-58 Maker", devices.get(0).get("product") + " " + devices.get(0).get("manufacturer"));
        assertEquals(true, dart.call("usb_printer", "hasPermission", pick(printer)).value);
        assertEquals(false, dart.call("usb_printer", "hasPermission", pick(keyboard)).value);
    }

    @Test
    public void requestPermissionRepliesOnceFromTheBroadcastOrThePoll() {
        Context context = RuntimeEnvironment.getApplication();
        // The printer already has permission, so the reply is true at once; ids that match no
        // device give NOT_FOUND.
        assertEquals(true, dart.call("usb_printer", "requestPermission", pick(printer)).value);
        assertEquals("NOT_FOUND", dart.call("usb_printer", "requestPermission", DartSide.args("vendorId", 1, "productId", 2)).errorCode);

        shadowOf(usb).revokePermission(printer, context.getPackageName());
        o_2 broadcast = dart.messenger.call("uz.saivo.nazora/usb_printer", "requestPermission", pick(printer));
        // The broadcast that answers the pending request, sent to this app's package with
        // permission granted.
        context.sendBroadcast(new Intent("uz.saivo.nazora.USB_PERMISSION").setPackage(context.getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Idling 80 seconds runs every pending timer, and the reply must still be true, so the
        // request is answered once and a later timeout does not overwrite it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertEquals(true, broadcast.value);

        o_2 poll = dart.messenger.call("uz.saivo.nazora/usb_printer", "requestPermission", pick(printer));
        // Permission is granted without any broadcast, so only polling can notice it within the
        // 700 ms idled below.
        usb.grantPermission(printer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(true, poll.value);

        shadowOf(usb).revokePermission(printer, context.getPackageName());
        o_2 timeout = dart.messenger.call("uz.saivo.nazora/usb_printer", "requestPermission", pick(printer));
        // With no answer the reply is still open after 74 seconds and false after 76, so the
        // timeout lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(74));
        assertFalse(timeout.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(false, timeout.value);
    }

    @Test
    public void writeProbesThenSendsInChunks() {
        byte[] receipt = new byte[5000];
        // With transfers over 1024 bytes refused, the write below is expected to settle on
        // 512-byte chunks.
        Printer.refuseOver = 1024;
        Map<String, Object> info = (Map<String, Object>) dart.call("usb_printer", "write", pick(printer, "bytes", receipt)).value;
        assertEquals("5000 bulk 512 7 1 64 0", info.get("bytes") + " " + info.get("mode") + " " + info.get("chunk") + " "
                + info.get("interfaceClass") + " " + info.get("endpoint") + " " + info.get("packet") + " " + info.get("short"));
        assertEquals(", printer tayyor (0x18)", info.get("status"));
        // Two bytes precede the 5000-byte receipt; the background-task test shows them to be 27,
        // 64.
        assertEquals(2 + 5000, Printer.received.size());

        // Missing ids give NOT_FOUND, an empty payload gives EMPTY and a revoked permission gives
        // NO_PERMISSION.
        assertEquals("NOT_FOUND", dart.call("usb_printer", "write", DartSide.args("bytes", receipt)).errorCode);
        assertEquals("EMPTY", dart.call("usb_printer", "write", pick(printer, "bytes", new byte[0])).errorCode);
        shadowOf(usb).revokePermission(printer, RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("NO_PERMISSION", dart.call("usb_printer", "write", pick(printer, "bytes", receipt)).errorCode);
    }

    @Test
    public void writeFallsBackToQueuedTransfersThenFails() {
        // Every bulk transfer now fails, so the 3000 bytes must go through queued requests and the
        // reply reports mode "request".
        Printer.refuseOver = 0;
        Map<String, Object> info = (Map<String, Object>) dart.call("usb_printer", "write", pick(printer, "bytes", new byte[3000])).value;
        assertEquals("request", info.get("mode"));
        PrinterQueue.refuse = true;
        o_2 reply = dart.call("usb_printer", "write", pick(printer, "bytes", new byte[10]));
        assertEquals("WRITE_FAILED", reply.errorCode);
        // The error message gives the interface class, the endpoint, 0 of 10 bytes sent, the
        // packet size and the port status.
        assertEquals("[sinf 7, ep 0x1: kanal ochilmadi, 0/10 bayt, paket 64, printer tayyor (0x18)]", reply.errorMessage);
    }

    @Test
    public void writeGivesUpOnATimeOrRateLimit() {
        // At 46 seconds per transfer the write is expected to give up on time with 2048 of 3000
        // bytes sent.
        Printer.millisPerTransfer = 46_000;
        String log = dart.call("usb_printer", "write", pick(printer, "bytes", new byte[3000])).errorMessage;
        assertTrue(log, log.contains("2048/3000 bayt (vaqt tugadi, 46s)"));
        Printer.millisPerTransfer = 1000;
        // At one second per transfer the 10,000-byte write is expected to stop at 8192 bytes with
        // the slow-channel message.
        log = dart.call("usb_printer", "write", pick(printer, "bytes", new byte[10_000])).errorMessage;
        assertTrue(log, log.contains("8192/10000 bayt (kanal juda sekin: "));
    }

    @Test
    public void statusSendsEscAtAndReadsThePortStatus() {
        Printer.portStatus = 0x38;
        Map<String, Object> info = (Map<String, Object>) dart.call("usb_printer", "status", pick(printer)).value;
        assertEquals(", QOG'OZ TUGAGAN (0x38)", info.get("status"));
        // The status call leaves two ESC @ sequences at the printer.
        assertArrayEquals(new byte[]{27, 64, 27, 64}, Printer.received.toByteArray());

        UsbPrinterPlugin plugin = (UsbPrinterPlugin) dart.messenger.handlers.get("uz.saivo.nazora/usb_printer");
        o_2 reply = new o_2();
        // A TaskRunner of kind 3 reports the same status text through its reply.
        new TaskRunner(plugin, printer, reply, 3).run();
        assertEquals(", QOG'OZ TUGAGAN (0x38)", DartSide.await(reply).value);
        reply = new o_2();
        // A device whose only interface has class 255 answers the status kind with the
        // could-not-read text, not an error code.
        new TaskRunner(plugin, device("/dev/bus/usb/001/003", 1, 255), reply, 3).run();
        assertEquals("holat o'qilmadi (printer bu so'rovni qo'llab-quvvatlamaydi)", DartSide.await(reply).value);
    }

    @Test
    public void backgroundTaskWritesThroughTheSameMembers() {
        UsbPrinterPlugin plugin = (UsbPrinterPlugin) dart.messenger.handlers.get("uz.saivo.nazora/usb_printer");
        o_2 reply = new o_2();
        // The task runs on its own thread and await blocks on the reply, which shows ESC @ being
        // sent ahead of the three data bytes.
        new Thread(new BackgroundTask(plugin, printer, new byte[]{1, 2, 3}, reply)).start();
        assertEquals(3, ((Map<?, ?>) DartSide.await(reply).value).get("bytes"));
        assertArrayEquals(new byte[]{27, 64, 1, 2, 3}, Printer.received.toByteArray());
        reply = new o_2();
        // A device built with no interface classes has no endpoints, so the task replies
        // NO_ENDPOINT.
        new BackgroundTask(plugin, device("/dev/bus/usb/001/004", 1), new byte[]{1}, reply).run();
        assertEquals("NO_ENDPOINT", DartSide.await(reply).errorCode);
    }

    @Test
    public void readStatusNamesEachPortState() {
        UsbDeviceConnection connection = usb.openDevice(printer);
        // Six slots: the five port states below and, last, an interface of class 255, which must
        // give an empty string.
        String[] texts = new String[6];
        int[] states = {0x38, 0x10, 0x08, 0x18, 0xFF};
        for (int i = 0; i < states.length; i++) {
            Printer.portStatus = states[i];
            texts[i] = UsbPrinterPlugin.readPrinterStatus(connection, printer.getInterface(0));
        }
        texts[5] = UsbPrinterPlugin.readPrinterStatus(connection, device("/dev/bus/usb/001/005", 1, 255).getInterface(0));
        assertArrayEquals(new String[]{", QOG'OZ TUGAGAN (0x38)", ", PRINTERDA XATOLIK: qopqoq/kesuvchi (0x10)",
                ", printer offline (0x08)", ", printer tayyor (0x18)", ", holat noma'lum (0xFF)", ""}, texts);
    }

    @Test
    public void findOutEndpointsPutsPrinterInterfacesFirst() {
        // Class 255 sits at index 0 and class 7 at index 1; only the OUT endpoints are collected,
        // and the printer-class interface's 0x02 comes before 0x01.
        List<Pair<UsbInterface, UsbEndpoint>> endpoints = UsbPrinterPlugin.collectBulkOutEndpoints(device("/dev/bus/usb/001/006", 1, 255, 7));
        assertEquals(2, endpoints.size());
        assertEquals(7, endpoints.get(0).getFirst().getInterfaceClass());
        assertEquals(0x02, endpoints.get(0).getSecond().getAddress());
        assertEquals(0x01, endpoints.get(1).getSecond().getAddress());
    }
}
