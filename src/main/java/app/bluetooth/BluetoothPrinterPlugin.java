/*
 * Bridges a platform channel to classic Bluetooth printers. onMethodCall validates arguments and
 * adapter state and answers quick queries on the calling thread. It starts a new thread for write
 * and status, so socket I/O never blocks the caller. connect repeats the channel's checks, then
 * tries three socket kinds in order. It returns the first connected socket with its mode label, or
 * throws a PrinterException with a fixed code. requestStatus sends a status query over an open
 * socket's streams and polls for the one-byte answer.
 */
package app.bluetooth;

import G3.o_2;

import H3.m_2;
import H3.n_2;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.runner.TaskRunner;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import uz.saivo.nazora.MainActivity;

public final class BluetoothPrinterPlugin implements n_2 {
	public static final UUID SPP_UUID;
	public final Context context;
	public final Handler mainHandler;
	public final Object lock;
	public MainActivity activity;
	/**
	 * Holds the one reply waiting on the permission dialog. While it is non-null, another
	 * requestPermission call gets BUSY.
	 */
	public o_2 pendingPermissionResult;
	
	static {
		SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	}
	
	public BluetoothPrinterPlugin(final Context context) {
		this.context = context;
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.lock = new Object();
	}
	
	/**
	 * Returns the first reply byte as a value from 0 to 255, or null on timeout. Polling every 20
	 * ms allows about 30 checks.
	 */
	public static final Integer requestStatus(final InputStream input, final OutputStream output, final int statusType) throws IOException, InterruptedException {
		// Drop stale bytes, send DLE EOT n and wait up to 600 ms for the one-byte reply.
		while (input.available() > 0) {
			input.read();
		}
		output.write(new byte[]{16, 4, (byte) statusType});
		output.flush();
		final long deadline = SystemClock.uptimeMillis() + 600L;
		while (SystemClock.uptimeMillis() < deadline) {
			if (input.available() > 0) {
				return input.read();
			}
			Thread.sleep(20L);
		}
		return null;
	}
	
	/**
	 * The checks run in a fixed order (adapter, permission, enabled, address format, bond), so the
	 * first failure decides the code. The caller owns the returned socket, held in first with the
	 * mode in second, and must close it.
	 */
	public final Pair connect(final String address) throws PrinterException {
		final BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
		if (bluetoothAdapter == null) {
			throw new PrinterException("UNSUPPORTED", "Telefonda Bluetooth yo'q");
		}
		if (!this.hasConnectPermission()) {
			throw new PrinterException("NO_PERMISSION", "«Yaqin qurilmalar» ruxsati berilmagan");
		}
		Boolean enabled = null;
		// A SecurityException leaves enabled null, and the check below treats that as disabled.
		try {
			enabled = bluetoothAdapter.isEnabled();
		} catch (final SecurityException ex) {
		}
		if (!Intrinsics.areEqual(enabled, Boolean.TRUE)) {
			throw new PrinterException("DISABLED", "Bluetooth o'chiq — yoqing");
		}
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			throw new PrinterException("NOT_FOUND", "Printer manzili noto'g'ri");
		}
		final BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(address);
		Integer bondState = null;
		try {
			bondState = remoteDevice.getBondState();
		} catch (final SecurityException ex) {
		}
		if (bondState == null || bondState.intValue() != BluetoothDevice.BOND_BONDED) {
			throw new PrinterException("NOT_PAIRED", "Printer telefonga juftlanmagan \u2014 Bluetooth sozlamalarida ulang");
		}
		// Discovery is cancelled only below API 31. A failure to cancel is ignored and the connect
		// attempt still runs.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			try {
				bluetoothAdapter.cancelDiscovery();
			} catch (final SecurityException ex) {
			}
		}
		// The fallback order is spp, insecure, ch1, matching factory kinds 0, 1 and 2. The label
		// of whichever kind connects is returned with the socket.
		final List<Pair> candidates = CollectionsKt.listOf(new Pair[]{
				new Pair("spp", new BluetoothSocketFactory(remoteDevice, 0)),
				new Pair("insecure", new BluetoothSocketFactory(remoteDevice, 1)),
				new Pair("ch1", new BluetoothSocketFactory(remoteDevice, 2))
		});
		final StringBuilder sb = new StringBuilder();
		for (final Pair candidate : candidates) {
			final String mode = (String) candidate.getFirst();
			final Function0 socketFactory = (Function0) candidate.getSecond();
			BluetoothSocket bluetoothSocket = null;
			try {
				// If the factory throws, the socket stays null and only the message is recorded. A
				// socket that fails to connect is closed before the next kind is tried.
				bluetoothSocket = (BluetoothSocket) socketFactory.invoke();
				bluetoothSocket.connect();
				return new Pair(bluetoothSocket, mode);
			} catch (final Exception ex) {
				if (bluetoothSocket != null) {
					try {
						bluetoothSocket.close();
					} catch (final IOException closeEx) {
					}
				}
				String message;
				if ((message = ex.getMessage()) == null) {
					message = ex.getClass().getSimpleName();
				}
				// Failures build a text such as "spp: IOException; insecure: IOException; ch1:
				// IOException; ", which ends up in parentheses in the CONNECT_FAILED message.
				sb.append(mode + ": " + message + "; ");
			}
		}
		throw new PrinterException("CONNECT_FAILED", "Printerga ulanib bo'lmadi \u2014 printer yoqilganini, yaqinligini va boshqa telefonga ulanmaganini tekshiring (" + sb + ")");
	}
	
	/**
	 * Returns null when the bluetooth service is missing or is not a BluetoothManager. Callers
	 * report that as UNSUPPORTED.
	 */
	public final BluetoothAdapter getBluetoothAdapter() {
		final Object systemService = this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothManager bluetoothManager;
		if (systemService instanceof BluetoothManager) {
			bluetoothManager = (BluetoothManager) systemService;
		} else {
			bluetoothManager = null;
		}
		if (bluetoothManager != null) {
			return bluetoothManager.getAdapter();
		}
		return null;
	}
	
	/**
	 * Before API 31 this is always true. From API 31 a check result of 0 means granted.
	 */
	public final boolean hasConnectPermission() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || this.context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * A null or unknown method name reaches result.a(). Every matched branch replies once, or
	 * hands the reply to a thread or to pendingPermissionResult.
	 */
	@Override
	public final void onMethodCall(final m_2 call, final H3.o_2 result) {
		final String method = call.a;
		if (method != null) {
			dispatch:
			{
				switch (method.hashCode()) {
					case 746581438:
						if (method.equals("requestPermission")) {
							if (this.hasConnectPermission()) {
								result.c(Boolean.TRUE);
								return;
							}
							final Activity activity = this.activity;
							if (activity == null) {
								result.b("NO_ACTIVITY", "Ilova oynasi topilmadi", null);
								return;
							}
							if (this.pendingPermissionResult != null) {
								result.b("BUSY", "Ruxsat oynasi allaqachon ochiq", null);
								return;
							}
							// The reply is parked here rather than answered now. 4711 goes to the
							// activity as the request code.
							this.pendingPermissionResult = (o_2) result;
							activity.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 4711);
							return;
						}
						break dispatch;
					case 113399775:
						if (method.equals("write")) {
							final String address = (String) call.a("address");
							final byte[] bytes = (byte[]) call.a("bytes");
							final Integer requestedRate = (Integer) call.a("rate");
							// rate defaults to 16000 when absent and is passed to coerceIn with the
							// bounds 2000 and 200000.
							final int rate = RangesKt.coerceIn((requestedRate != null) ? requestedRate.intValue() : 16000, 2000, 200000);
							// The address is checked before the bytes, so a call missing both gets
							// NOT_FOUND.
							if (address != null && address.length() != 0) {
								if (bytes != null) {
									if (bytes.length != 0) {
										// PrinterWriteTask owns the reply, so this method returns
										// before any byte is sent.
										new Thread(new PrinterWriteTask(this, address, bytes, rate, (o_2) result)).start();
										return;
									}
								}
								result.b("EMPTY", "Yuboriladigan ma'lumot bo'sh", null);
								return;
							}
							result.b("NOT_FOUND", "Printer tanlanmagan", null);
							return;
						}
						break dispatch;
					case 109757585:
						if (method.equals("state")) {
							final BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
							final boolean hasConnectPermission = this.hasConnectPermission();
							boolean enabled = false;
							// Without an adapter or permission, enabled is reported as false
							// without asking the adapter.
							if (bluetoothAdapter != null && hasConnectPermission) {
								Boolean isEnabled = null;
								try {
									isEnabled = bluetoothAdapter.isEnabled();
								} catch (final SecurityException ex) {
								}
								enabled = Intrinsics.areEqual(isEnabled, Boolean.TRUE);
							}
							final Pair[] elements = new Pair[3];
							elements[0] = new Pair("supported", bluetoothAdapter != null);
							elements[1] = new Pair("enabled", enabled);
							elements[2] = new Pair("permitted", hasConnectPermission);
							result.c(MapsKt.mapOf(elements));
							return;
						}
						break dispatch;
					case -1383423326:
						if (method.equals("bonded")) {
							final BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
							if (bluetoothAdapter == null) {
								result.b("UNSUPPORTED", "Telefonda Bluetooth yo'q", null);
								return;
							}
							if (!this.hasConnectPermission()) {
								result.b("NO_PERMISSION", "«Yaqin qurilmalar» ruxsati berilmagan", null);
								return;
							}
							Boolean isEnabled = null;
							try {
								isEnabled = bluetoothAdapter.isEnabled();
							} catch (final SecurityException ex) {
							}
							if (!Intrinsics.areEqual(isEnabled, Boolean.TRUE)) {
								result.b("DISABLED", "Bluetooth o'chiq", null);
								return;
							}
							Iterable bondedDevices = null;
							try {
								bondedDevices = bluetoothAdapter.getBondedDevices();
							} catch (final SecurityException ex) {
							}
							// A null or denied device set is replaced by the empty list, so the loop below
							// always has something to iterate.
							if (bondedDevices == null) {
								bondedDevices = CollectionsKt.emptyList();
							}
							final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10));
							for (final BluetoothDevice bluetoothDevice : (Iterable<BluetoothDevice>) bondedDevices) {
								final String address = bluetoothDevice.getAddress();
								final Pair[] elements2 = new Pair[3];
								elements2[0] = new Pair("address", address);
								String name = null;
								try {
									name = bluetoothDevice.getName();
								} catch (final SecurityException ex) {
								}
								elements2[1] = new Pair("name", name == null ? "" : name);
								BluetoothClass bluetoothClass = null;
								try {
									bluetoothClass = bluetoothDevice.getBluetoothClass();
								} catch (final SecurityException ex) {
								}
								boolean isPrinter;
								if (bluetoothClass != null && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
									isPrinter = true;
								} else {
									String matchName = "";
									String currentName = null;
									try {
										currentName = bluetoothDevice.getName();
									} catch (final SecurityException ex) {
									}
									if (currentName != null) {
										matchName = currentName;
									}
									// Locale.ROOT keeps lowercasing independent of the device
									// language.
									final String lowerName = matchName.toLowerCase(Locale.ROOT);
									final List keywords = CollectionsKt.listOf(new String[]{"print", "xp-", "xprinter", "mpt", "pos", "rpp",
											"rongta", "goojprt", "pt-2", "58", "80"});
									isPrinter = false;
									final Iterator iterator = keywords.iterator();
									while (iterator.hasNext()) {
										// Each keyword is tested with contains, and the first hit
										// ends the loop.
										if (StringsKt.contains(lowerName, (String) iterator.next(), false)) {
											isPrinter = true;
											break;
										}
									}
								}
								elements2[2] = new Pair("isPrinter", isPrinter);
								list.add(MapsKt.mapOf(elements2));
							}
							// The reply is the list of maps ordered by sortedWith with a
							// CompositeComparator over SortComparator.
							result.c(CollectionsKt.sortedWith(list, new CompositeComparator(0, new SortComparator(0))));
							return;
						}
						break dispatch;
					case -1298848381:
						if (method.equals("enable")) {
							if (this.getBluetoothAdapter() == null) {
								result.b("UNSUPPORTED", "Telefonda Bluetooth yo'q", null);
								return;
							}
							if (!this.hasConnectPermission()) {
								result.b("NO_PERMISSION", "«Yaqin qurilmalar» ruxsati berilmagan", null);
								return;
							}
							final Activity activity = this.activity;
							if (activity == null) {
								result.b("NO_ACTIVITY", "Ilova oynasi topilmadi", null);
								return;
							}
							try {
								// The enable dialog is started without waiting for its result, so
								// TRUE means it was launched, not that Bluetooth is on.
								activity.startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
								result.c(Boolean.TRUE);
								return;
							} catch (final Exception ex) {
								String message;
								if ((message = ex.getMessage()) == null) {
									message = "Bluetooth yoqilmadi";
								}
								result.b("ENABLE_FAILED", message, null);
								return;
							}
						}
						break dispatch;
					case -892481550:
						if (method.equals("status")) {
							final String address = (String) call.a("address");
							// Only null is rejected here, and an empty address is passed on. The
							// work continues on a new thread through TaskRunner.
							if (address == null) {
								result.b("NOT_FOUND", "Printer tanlanmagan", null);
								return;
							}
							new Thread(new TaskRunner(this, address, (o_2) result, 1)).start();
							return;
						}
						break dispatch;
					case -372024179:
						if (method.equals("openSettings")) {
							try {
								final Intent settingsIntent = new Intent("android.settings.BLUETOOTH_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// The activity is used when set. The context fallback works
								// because the intent carries NEW_TASK.
								final Context launcher = this.activity;
								(launcher == null ? this.context : launcher).startActivity(settingsIntent);
								result.c(Boolean.TRUE);
								return;
							} catch (final Exception ex) {
								String message;
								if ((message = ex.getMessage()) == null) {
									message = "Sozlamalar ochilmadi";
								}
								result.b("SETTINGS_FAILED", message, null);
								return;
							}
						}
						break dispatch;
				}
				result.a();
				return;
			}
		}
		result.a();
	}
}
