package uz.saivo.nazora;

import app.bluetooth.BluetoothPrinterPlugin;
import app.bluetooth.UpdateInstallerPlugin;
import app.bluetooth.UsbPrinterPlugin;

import G3.o_2;

import H3.p_2;

import android.content.Context;
import android.content.pm.PackageManager;

import b2.K_2;

import kotlin.jvm.internal.Intrinsics;

import l.j_2;

import r.v_2;

import w3.m_2;
import w3.n_2;

import x3.c_2;

public final class MainActivity extends n_2 {
    // 🖨️ Bluetooth printer plugin instance — needed to forward permission results.
    // Created in j, detached from the activity in h.
    public BluetoothPrinterPlugin btPrinter;

    @Override
    public final void h(c_2 flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        if (this.btPrinter != null) {
            // Only the activity reference is cleared; the plugin stays in btPrinter, so permission
            // results arriving later are still checked against it.
            this.btPrinter.activity = null;
        }
    }

    @Override
    public final void j(c_2 flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        j_2 dartExecutor = flutterEngine.c;
        m_2 flutterFragment = this.t0;
        m_2 flutterFragment2 = flutterFragment != null ? flutterFragment : (m_2) o().D("flutter_fragment");
        if (flutterFragment2 == null || !flutterFragment2.T0.g) {
            K_2.a(flutterEngine);
        }
        v_2 messenger = (v_2) dartExecutor.b0;
        Intrinsics.checkNotNullExpressionValue(messenger, "getBinaryMessenger(...)");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Each plugin receives the application context rather than this activity.
        new p_2(messenger, "uz.saivo.nazora/usb_printer").b(new UsbPrinterPlugin(applicationContext));
        // 🖨️ Bluetooth printer — see app.bluetooth.BluetoothPrinterPlugin.
        // We hold the plugin reference so permission results can be
        // forwarded from our override below.
        BluetoothPrinterPlugin bt = new BluetoothPrinterPlugin(applicationContext);
        new p_2(messenger, "uz.saivo.nazora/bt_printer").b(bt);
        // The activity is set only on the Bluetooth plugin; the USB and installer plugins get no
        // activity reference.
        bt.activity = this;
        this.btPrinter = bt;
        UpdateInstallerPlugin installer = new UpdateInstallerPlugin(applicationContext, (byte) 0);
        new p_2(messenger, "uz.saivo.nazora/apk_installer").b(installer);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // 🖨️ Forward the result of the Bluetooth printer's permission request (code 4711).
        if (btPrinter != null && requestCode == 4711) {
            o_2 callback = btPrinter.pendingPermissionResult;
            if (callback != null) {
                // The pending callback is cleared before it is invoked, so each request's callback
                // fires at most once.
                btPrinter.pendingPermissionResult = null;
                // An empty grantResults array counts as denied, and only the first permission's
                // result is used.
                callback.c(grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
            // Code 4711 never reaches super, even when no callback is pending.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
