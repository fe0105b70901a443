/*
 * Broadcast receiver tied to one pending USB permission request. It keeps the callbacks, reply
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
	public final Ref.BooleanRef usbCallback;
	
	public final Ref.ObjectRef successCallback;
	
	public final Ref.ObjectRef failureCallback;
	
	public final G3.o_2 resultSink;
	
	public final UsbPrinterPlugin listener;
	
	public final UsbDevice device;
	
	public UsbPermissionReceiver(
			final Ref.BooleanRef usbCallback, final Ref.ObjectRef successCallback,
			final Ref.ObjectRef failureCallback, final G3.o_2 resultSink, final UsbPrinterPlugin listener,
			final UsbDevice usbDevice
	) {
		this.usbCallback = usbCallback;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
		this.resultSink = resultSink;
		this.listener = listener;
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
		UsbPrinterPlugin.finishPermissionRequest(this.usbCallback, this.successCallback, this.failureCallback, this.resultSink, this.listener, this.device, intent.getBooleanExtra("permission", false));
	}
}
