/*
 * Starts MainActivity through DartSide and checks that each of its three channels answers. It also
 * checks that destroying the activity clears the Bluetooth printer's reference to it.
 */
package uz.saivo.nazora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersTheThreeChannelsAndCleanUpDetachesTheActivity() {
        DartSide dart = new DartSide();
        assertEquals(3, dart.messenger.handlers.size());
        assertFalse(dart.call("usb_printer", "list", null).value.toString().isEmpty());
        assertEquals(false, ((java.util.Map<?, ?>) dart.call("bt_printer", "state", null).value).get("permitted"));
        // With null arguments, install finds no path and replies with an error rather than a
        // value.
        assertEquals("path required", dart.call("apk_installer", "install", null).errorMessage);
        assertSame(dart.activity, dart.activity.btPrinter.activity);

        // Drives the lifecycle in Android's order, down to destroy.
        dart.controller.pause().stop().destroy();
        assertNull(dart.activity.btPrinter.activity);
    }
}
