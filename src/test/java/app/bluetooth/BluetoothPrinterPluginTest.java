/*
 * Robolectric tests that drive the Bluetooth printer channel through DartSide, calling methods by
 * channel and name and checking reply values or error codes. Each test starts from the same
 * baseline set in setUp: connect permission granted, adapter enabled, no forced socket refusals
 * and a fresh DartSide. The RefusingSocket shadow replaces every BluetoothSocket, so a static
 * count decides how many connect attempts fail before one succeeds. Helpers pair a device with a
 * chosen name and raw class value and open its SPP socket, whose piped streams play the printer
 * side. Several tests flip permission or adapter state partway through to pin down which check the
 * plugin makes first.
 */
package app.bluetooth;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import G3.o_2;
import uz.saivo.nazora.DartSide;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothPrinterPluginTest.RefusingSocket.class)
public class BluetoothPrinterPluginTest {
    static final String ADDRESS = "00:11:22:33:AA:BB";

    /** The printer refuses the first {@code refusals} connects, as one that is off or busy does. */
    @Implements(BluetoothSocket.class)
    public static class RefusingSocket extends ShadowBluetoothSocket {
        /**
         * Static, so it outlives a test; setUp puts it back to 0, and at 0 every connect succeeds.
         */
        static int refusals;

        @Implementation
        @Override
        protected void connect() throws IOException {
            // Post-decrement: with refusals = 2, the first connect sees 2 and throws, the second
            // sees 1 and throws, and the third sees 0 and connects, leaving -1, after which every
            // later connect succeeds.
            if (refusals-- > 0) {
                throw new IOException("refused");
            }
            // Falls through to the stock shadow, which marks the socket connected.
            super.connect();
        }
    }

    Application app;
    BluetoothAdapter adapter;
    DartSide dart;

    @Before
    public void setUp() {
        // Reset first because the field is static and a test may have left it above 0.
        RefusingSocket.refusals = 0;
        app = RuntimeEnvironment.getApplication();
        // Granting BLUETOOTH_CONNECT makes the permitted case the baseline; tests deny it on
        // purpose where they need the error.
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter starts enabled, so a DISABLED reply only appears where a test switches it
        // off.
        shadowOf(adapter).setEnabled(true);
        dart = new DartSide();
    }

    /**
     * Returns a bonded device with the given name; deviceClass is the raw Bluetooth class value,
     * and the bonded-list test expects 0x1F00 and 0x0680 to count as printers and 0x0400 and
     * 0x0200 not to.
     */
    BluetoothDevice paired(String address, String name, int deviceClass) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        // The int constructor of BluetoothClass is called through reflection, because it is not
        // public API.
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    ShadowBluetoothSocket sppSocket() throws IOException {
        // Pairs ADDRESS as an "XP-58" and creates the RFCOMM socket for the plugin's SPP_UUID,
        // returning its shadow so a test can reach the streams the plugin will write to and read
        // from.
        return shadowOf(paired(ADDRESS, "XP-58", 0x1F00).createRfcommSocketToServiceRecord(BluetoothPrinterPlugin.SPP_UUID));
    }

    @Test
    public void stateReportsAdapterAndPermission() {
        assertEquals("{supported=true, enabled=true, permitted=true}", dart.call("bt_printer", "state", null).value.toString());
        shadowOf(app).denyPermissions(BLUETOOTH_CONNECT);
        // Once permission is denied, the test expects enabled to read false as well, although the
        // adapter itself is still switched on.
        assertEquals("{supported=true, enabled=false, permitted=false}", dart.call("bt_printer", "state", null).value.toString());
    }

    @Test
    public void bondedListsPrintersFirstThenByName() {
        // A HashSet gives no order, so the order the test expects has to come from the plugin's
        // sort.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(
                paired("00:00:00:00:00:01", "Headset", 0x0400),
                paired("00:00:00:00:00:02", "XP-58", 0x1F00),
                paired("00:00:00:00:00:03", "Alpha phone", 0x0200),
                paired("00:00:00:00:00:04", "Canon", 0x0680))));
        List<Map<String, Object>> devices = (List<Map<String, Object>>) dart.call("bt_printer", "bonded", null).value;
        // Printers come first, Canon before XP-58, and then non-printers by name, Alpha phone
        // before Headset; the first entry's address confirms it is the 0x0680 device.
        assertEquals("[Canon true, XP-58 true, Alpha phone false, Headset false]",
                devices.stream().map(d -> d.get("name") + " " + d.get("isPrinter")).toList().toString());
        assertEquals("00:00:00:00:00:04", devices.get(0).get("address"));

        shadowOf(adapter).setEnabled(false);
        assertEquals("DISABLED", dart.call("bt_printer", "bonded", null).errorCode);
        shadowOf(app).denyPermissions(BLUETOOTH_CONNECT);
        // The adapter is still disabled here, so NO_PERMISSION in place of DISABLED shows the
        // permission check runs before the adapter check.
        assertEquals("NO_PERMISSION", dart.call("bt_printer", "bonded", null).errorCode);
    }

    @Test
    public void requestPermissionWaitsForTheActivityAnswer() {
        // With permission already held the call answers TRUE at once and shows no dialog.
        assertEquals(Boolean.TRUE, dart.call("bt_printer", "requestPermission", null).value);
        shadowOf(app).denyPermissions(BLUETOOTH_CONNECT);
        String[] asked = {BLUETOOTH_CONNECT};
        // The three answers are granted ({0}), denied ({-1}) and an empty result; only the single
        // 0 should produce true.
        for (int[] answer : new int[][]{{0}, {-1}, {}}) {
            // messenger.call returns the reply object before it is answered, so the value is read
            // only after the dialog result is dispatched.
            o_2 reply = dart.messenger.call("uz.saivo.nazora/bt_printer", "requestPermission", null);
            assertEquals(4711, shadowOf(dart.activity).getLastRequestedPermission().requestCode);
            // A second request while the first is still open is refused with BUSY and does not
            // replace the pending one.
            assertEquals("BUSY", dart.messenger.call("uz.saivo.nazora/bt_printer", "requestPermission", null).errorCode);
            // As the permission dialog closes: through the activity's dispatch, which ends its request.
            ReflectionHelpers.callInstanceMethod(dart.activity, "dispatchRequestPermissionsResult",
                    ReflectionHelpers.ClassParameter.from(int.class, 4711),
                    ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answer)));
            assertEquals(answer.length == 1 && answer[0] == 0, reply.value);
        }
        // Destroying the activity leaves nowhere to show the dialog, so the next request must fail
        // with NO_ACTIVITY.
        dart.controller.pause().stop().destroy();
        assertEquals("NO_ACTIVITY", dart.call("bt_printer", "requestPermission", null).errorCode);
    }

    @Test
    public void enableAndOpenSettingsStartTheirScreens() {
        assertEquals(Boolean.TRUE, dart.call("bt_printer", "enable", null).value);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(dart.activity).getNextStartedActivity().getAction());
        assertEquals(Boolean.TRUE, dart.call("bt_printer", "openSettings", null).value);
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(dart.activity).getNextStartedActivity().getAction());
        shadowOf(app).denyPermissions(BLUETOOTH_CONNECT);
        // enable needs BLUETOOTH_CONNECT too, and without it nothing should be started.
        assertEquals("NO_PERMISSION", dart.call("bt_printer", "enable", null).errorCode);
    }

    @Test
    public void writeSendsTheBytesPacedToTheRate() throws IOException {
        // Everything the plugin writes to this socket's output stream can be read back from this
        // sink.
        PipedInputStream printer = sppSocket().getOutputStreamSink();
        byte[] receipt = new byte[600];
        Arrays.fill(receipt, (byte) 'x');
        long start = System.nanoTime();
        o_2 reply = dart.call("bt_printer", "write", DartSide.args("address", ADDRESS, "bytes", receipt, "rate", 2000));
        // 600 bytes at a rate of 2000 per second take 300 ms; the check asks for at least 290 ms,
        // so writing the bytes at full speed would fail it.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 290);
        assertEquals(Map.of("bytes", 600, "mode", "spp"), reply.value);
        // The write has finished by the time the call returns, so available() covers the whole
        // receipt.
        byte[] got = new byte[printer.available()];
        printer.read(got);
        assertArrayEquals(receipt, got);

        assertEquals("EMPTY", dart.call("bt_printer", "write", DartSide.args("address", ADDRESS, "bytes", new byte[0])).errorCode);
        // A missing address gives NOT_FOUND, while a well-formed address that was never paired
        // gives NOT_PAIRED.
        assertEquals("NOT_FOUND", dart.call("bt_printer", "write", DartSide.args("bytes", receipt)).errorCode);
        assertEquals("NOT_PAIRED", dart.call("bt_printer", "write", DartSide.args("address", "00:11:22:33:44:55", "bytes", receipt)).errorCode);
    }

    @Test
    public void statusAsksDleEotOneTwoAndFour() throws Exception {
        ShadowBluetoothSocket socket = sppSocket();
        PipedInputStream queries = socket.getOutputStreamSink();
        PipedOutputStream answers = socket.getInputStreamFeeder();
        // Plays the printer: it reads each 3-byte query in turn, answers the first two and stays
        // silent after the third, so the third status must come back as null.
        Thread printer = new Thread(() -> {
            try {
                byte[] query = new byte[3];
                for (int answer : new int[]{0x12, 0x16, -1}) {
                    new DataInputStream(queries).readFully(query);
                    if (answer >= 0) {
                        answers.write(answer);
                    }
                }
            } catch (IOException e) {
                // Wrapped because a Runnable cannot throw a checked IOException.
                throw new IllegalStateException(e);
            }
        });
        printer.start();
        assertEquals(Arrays.asList(0x12, 0x16, null), dart.call("bt_printer", "status", DartSide.args("address", ADDRESS)).value);
        // "printer" is not a usable address and gives NOT_FOUND; a valid address that is not
        // bonded gives NOT_PAIRED.
        assertEquals("NOT_FOUND", dart.call("bt_printer", "status", DartSide.args("address", "printer")).errorCode);
        assertEquals("NOT_PAIRED", dart.call("bt_printer", "status", DartSide.args("address", "00:11:22:33:44:55")).errorCode);
    }

    @Test
    public void connectChecksInOrderThenTriesEachSocketKind() throws Exception {
        BluetoothPrinterPlugin plugin = dart.activity.btPrinter;
        paired(ADDRESS, "XP-58", 0x1F00);
        // Each failing call below lifts one problem at a time: DISABLED, then NO_PERMISSION with
        // both problems present, then NOT_FOUND for the bad address, which fixes the order
        // permission, adapter, address.
        shadowOf(adapter).setEnabled(false);
        assertConnectFails(plugin, "bad address", "DISABLED");
        shadowOf(app).denyPermissions(BLUETOOTH_CONNECT);
        assertConnectFails(plugin, "bad address", "NO_PERMISSION");
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT);
        shadowOf(adapter).setEnabled(true);
        assertConnectFails(plugin, "bad address", "NOT_FOUND");

        for (String mode : new String[]{"spp", "insecure", "ch1"}) {
            // The refusal count equals the mode's index, 0 for spp, 1 for insecure and 2 for ch1,
            // so each extra refusal pushes the connection on to the next socket kind, and
            // getSecond names the kind that worked.
            RefusingSocket.refusals = Arrays.asList("spp", "insecure", "ch1").indexOf(mode);
            assertEquals(mode, plugin.connect(ADDRESS).getSecond());
        }
        // Three refusals exhaust all three kinds, and the message must collect each kind's error
        // in the order they were tried.
        RefusingSocket.refusals = 3;
        String message = assertConnectFails(plugin, ADDRESS, "CONNECT_FAILED");
        assertTrue(message, message.endsWith("(spp: refused; insecure: refused; ch1: refused; )"));
    }

    static String assertConnectFails(BluetoothPrinterPlugin plugin, String address, String code) {
        try {
            plugin.connect(address);
            // fail throws an AssertionError, which this catch does not take; the return only
            // satisfies the compiler.
            fail("connected");
            return null;
        } catch (PrinterException e) {
            assertEquals(code, e.code);
            return e.getMessage();
        }
    }

    @Test
    public void requestStatusDropsStaleBytesBeforeAsking() throws Exception {
        PipedOutputStream feeder = new PipedOutputStream();
        InputStream fromPrinter = new PipedInputStream(feeder);
        // Two stale bytes already wait in the input before the query is sent.
        feeder.write(new byte[]{0x7F, 0x7E});
        // The answer 0x12 is pushed only when the query is flushed, so it lands behind the stale
        // bytes; getting 0x12 back proves those bytes were dropped before the answer was read.
        ByteArrayOutputStream toPrinter = new ByteArrayOutputStream() {
            @Override
            public void flush() throws IOException {
                feeder.write(0x12);
            }
        };
        assertEquals(Integer.valueOf(0x12), BluetoothPrinterPlugin.requestStatus(fromPrinter, toPrinter, 2));
        // For n = 2 the query on the wire is exactly 16, 4, 2.
        assertArrayEquals(new byte[]{16, 4, 2}, toPrinter.toByteArray());
    }
}
