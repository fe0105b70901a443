/*
 * Broadcast receiver tied to one pending USB permission request. It keeps the shared refs, reply
 * sink, plugin and device given at construction. On the matching broadcast it forwards all of
 * them, with the grant flag, to UsbPrinterPlugin.finishPermissionRequest.
 */
package app.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import kotlin.jvm.internal.Ref;

public final class UsbPermissionReceiver extends BroadcastReceiver {
	public final Ref.BooleanRef delivered;
	
	public final Ref.ObjectRef timeout;
	
	public final Ref.ObjectRef receiver;
	
	public final G3.o_2 resultSink;
	
	public final UsbPrinterPlugin plugin;
	
	public final UsbDevice device;
	
	public UsbPermissionReceiver(
			final Ref.BooleanRef delivered, final Ref.ObjectRef timeout,
			final Ref.ObjectRef receiver, final G3.o_2 resultSink, final UsbPrinterPlugin plugin,
			final UsbDevice usbDevice
	) {
		this.delivered = delivered;
		this.timeout = timeout;
		this.receiver = receiver;
		this.resultSink = resultSink;
		this.plugin = plugin;
		this.device = usbDevice;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// A null intent, or an intent with any other action, is ignored, and the request stays
		// open.
		if (!kotlin.jvm.internal.Intrinsics.areEqual((intent != null) ? intent.getAction() : null, "uz.saivo.nazora.USB_PERMISSION")) {
			return;
		}
		// A missing permission extra reads as false and is treated as denied.
		UsbPrinterPlugin.finishPermissionRequest(this.delivered, this.timeout, this.receiver, this.resultSink, this.plugin, this.device, intent.getBooleanExtra("permission", false));
	}
}
