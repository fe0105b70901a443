package app.runner;

import A1.b_2;
import A1.c_2;
import A1.f;

import C.j0_2;

import D.s;

import G3.o_2;

import I0.q_2;
import I0.r_2;

import N0.D_2;
import N0.e0_2;

import P.C_2;
import P.p_2;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import X2.w_2;

import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.B_2;

import app.bluetooth.BluetoothPrinterPlugin;
import app.bluetooth.PrinterException;
import app.bluetooth.UpdateInstallerPlugin;
import app.bluetooth.UsbPrinterPlugin;

import b2.P_2;
import b2.Q_2;
import b2.f0_2;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import v1.h_2;
import v1.i_2;

/**
 * Runnable whose work is picked by {@code taskId}; the three arguments are cast per task.
 */
public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run(); 0 to 15 have their own branches and any other value takes the
     * default branch.
     */
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /** Task 0's schedule callback; the other constructors leave it null. */
    private d0.c_2 callback;

    /**
     * Always builds task 0. run() tells the callback how the scheduling ended.
     */
    public TaskRunner(c_2 dispatcher, i_2 event, d0.c_2 callback, h_2 eventContext) {
        taskId = 0;
        firstArg = dispatcher;
        secondArg = event;
        thirdArg = eventContext;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Arrow cases do not fall through, so exactly one branch runs per call.
        switch (taskId) {
            case 0 -> {
                c_2 dispatcher = (c_2) (Object) firstArg;
                i_2 event = (i_2) (Object) secondArg;
                String backendName = event.a;
                h_2 eventContext = (h_2) (Object) thirdArg;

                Logger logger = c_2.f;
                // Failures while looking up the backend or scheduling are logged and handed to the
                // callback; a null error tells it the event was scheduled.
                try {
                    w1.g_2 transportInternal = dispatcher.c.a(backendName);
                    if (transportInternal == null) {
                        String msg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(msg);
                        callback.a(new IllegalArgumentException(msg));
                    } else {
                        // The event context is passed through the backend first, and the returned
                        // context is what gets scheduled.
                        h_2 finalContext = ((t1.b_2) transportInternal).a(eventContext);
                        ((C1.i_2) dispatcher.e).h(new b_2(dispatcher, event, finalContext, 0));
                        callback.a(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.a(e);
                }
            }
            case 1 -> {
                BluetoothPrinterPlugin plugin = (BluetoothPrinterPlugin) (Object) firstArg;
                String macAddress = (String) (Object) secondArg;
                o_2 result = (o_2) (Object) thirdArg;
                Pair error = null;
                Object statusRaw = null;
                try {
                    // Holding plugin.lock serialises this connect, query and close sequence with
                    // any other block that locks the same object.
                    synchronized (plugin.lock) {
                        BluetoothSocket socket = (BluetoothSocket) plugin.connect(macAddress).getFirst();
                        try {
                            OutputStream out = socket.getOutputStream();
                            InputStream statusIn = socket.getInputStream();
                            // The three queries share one socket and run in order 1, 2, 4; their
                            // results keep that order in the list.
                            statusRaw = CollectionsKt.listOf(new Integer[]{
                                    BluetoothPrinterPlugin.requestStatus(statusIn, out, 1),
                                    BluetoothPrinterPlugin.requestStatus(statusIn, out, 2),
                                    BluetoothPrinterPlugin.requestStatus(statusIn, out, 4),
                            });
                        } catch (Throwable t) {
                            // close quietly, then pass the original failure on
                            if (socket != null) {
                                // A failure in close() is ignored so that it cannot replace the
                                // failure that got us here.
                                try {
                                    socket.close();
                                } catch (IOException ignore) {
                                }
                            }
                            // Rethrows the original failure, which is then turned into an error by
                            // the catches below.
                            throw t;
                        }
                        // On the success path the socket is closed too, and a close failure does
                        // not cancel the status result.
                        try {
                            socket.close();
                        } catch (IOException ignore) {
                        }
                    }
                } catch (PrinterException pe) {
                    // A PrinterException keeps its own code, while any other exception is reported
                    // as STATUS_FAILED. If the message is null, toString() is used instead.
                    String message = pe.getMessage();
                    Intrinsics.checkNotNull(message);
                    error = new Pair(pe.code, message);
                } catch (Exception e) {
                    String message = e.getMessage();
                    error = new Pair("STATUS_FAILED", message != null ? message : e.toString());
                }
                Object finalStatus = statusRaw;
                Pair finalError = error;
                // The reply is posted to mainHandler, so the result is answered on that handler's
                // thread and not on this worker. statusRaw is still null whenever error is set.
                plugin.mainHandler.post(new TaskRunner(finalError, result, finalStatus, 2));
            }
            case 2 -> {
                Pair error = (Pair) (Object) firstArg;
                o_2 result = (o_2) (Object) secondArg;
                List statuses = (List) (Object) thirdArg;
                // An error takes precedence; statuses are only reported when no error was
                // recorded.
                if (error != null) {
                    result.b((String) error.getFirst(), (String) error.getSecond(), null);
                } else {
                    result.c(statuses);
                }
            }
            case 3 -> {
                UsbPrinterPlugin plugin = (UsbPrinterPlugin) (Object) firstArg;
                UsbDevice device = (UsbDevice) (Object) secondArg;
                o_2 callback = (o_2) (Object) thirdArg;
                // This text is kept as the answer when no printer interface is found, the device
                // cannot be opened or claimed, or the read returns an empty string.
                String status = "holat o'qilmadi (printer bu so'rovni qo'llab-quvvatlamaydi)";
                UsbDeviceConnection conn = null;
                try {
                    conn = plugin.getUsbManager().openDevice(device);

                    int ifaceCount = device.getInterfaceCount();
                    ArrayList<UsbInterface> interfaces = new ArrayList<>();
                    for (int i = 0; i < ifaceCount; i++) {
                        interfaces.add(device.getInterface(i));
                    }
                    UsbInterface iface = null;
                    for (UsbInterface candidate : interfaces) {
                        // Only the first interface whose class matches is used.
                        if (candidate.getInterfaceClass() == 7) { /* printer class */
                            iface = candidate;
                            break;
                        }
                    }
                    // openDevice can return null. With force set to true, claimInterface may
                    // detach a kernel driver that holds the interface.
                    if (conn != null && iface != null && conn.claimInterface(iface, true)) {
                        try {
                            String raw = UsbPrinterPlugin.readPrinterStatus(conn, iface);
                            if (raw.length() > 0) status = StringsKt.trim((CharSequence) raw).toString();
                        } finally {
                            // The interface is released even when the read throws.
                            conn.releaseInterface(iface);
                        }
                    }
                } catch (Exception e) {
                    // The callback always gets a string, so a failure reaches it as a status text
                    // and not as an error.
                    status = e.getMessage() != null ? e.getMessage() : e.toString();
                } finally {
                    // The connection is closed on every path, including failures.
                    if (conn != null) conn.close();
                }
                String finalStatus = status;
                // A separate final copy is needed because status is reassigned above and a lambda
                // can only capture effectively final locals.
                plugin.handler.post(() -> callback.c(finalStatus));
            }
            case 4 -> {
                UpdateInstallerPlugin loader = (UpdateInstallerPlugin) (Object) firstArg;
                Q_2 emojiCompat = (Q_2) (Object) secondArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) (Object) thirdArg;
                try {
                    r_2 compat = P_2.a(loader.appContext);
                    if (compat == null) {
                        // Thrown so that the catch below reports the failure and shuts the
                        // executor down.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    q_2 metadataLoader = (q_2) compat.a;
                    synchronized (metadataLoader.Z) {
                        // The executor is assigned while holding metadataLoader.Z.
                        metadataLoader.b0 = executor;
                    }
                    compat.a.a(new I0.m_2(emojiCompat, executor));
                } catch (Throwable t) {
                    emojiCompat.a(t);
                    executor.shutdown();
                }
            }
            case 5 -> {
                ViewGroup container = (ViewGroup) (Object) firstArg;
                View viewToAnimate = (View) (Object) secondArg;
                N0.f this$0 = (N0.f) (Object) thirdArg;
                // The view transition is ended before the owner is notified.
                container.endViewTransition(viewToAnimate);
                ((e0_2) this$0.c.a).c(this$0);
            }
            case 6 -> {
                w_2 remoteMessage = (w_2) (Object) firstArg;
                Context context = (Context) (Object) secondArg;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) (Object) thirdArg;
                try {
                    if (remoteMessage.c() != null) {
                        D_2.F()
                                .a0(remoteMessage);
                    }

                    // If the check passes, the message is handled in this process through a lazily
                    // created shared instance. Otherwise it is marshalled into the intent under
                    // "notification" and handed to the background service.
                    if (f0_2.b(context)) {
                        if (N3.i_2.l == null) {
                            N3.i_2.l = new N3.i_2();
                        }
                        N3.i_2.l.i(remoteMessage);
                    } else {
                        Intent startIntent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);
                        Parcel parcel = Parcel.obtain();
                        remoteMessage.writeToParcel(parcel, 0);
                        startIntent.putExtra("notification", parcel.marshall());
                        // google.original_priority is preferred over google.priority. Only the
                        // exact value "high" counts, so a missing value means normal priority.
                        String priority = remoteMessage.W.getString(
                                "google.original_priority", remoteMessage.W.getString("google.priority"));
                        boolean isHighPriority =
                                "high".equals(priority);
                        FlutterFirebaseMessagingBackgroundService.d(
                                context, startIntent, isHighPriority);
                    }
                } finally {
                    // The broadcast is always finished, even when handling throws.
                    pendingResult.finish();
                }
            }
            case 7 -> {
                Throwable t = (Throwable) (Object) firstArg;
                P.a_2 this$0 = (P.a_2) (Object) secondArg;
                List cameraList = (List) (Object) thirdArg;
                // A non-null throwable takes precedence over the camera list.
                if (t != null) {
                    this$0.b.onError(t);
                } else {
                    this$0.b.B(cameraList);
                }
            }
            case 8 -> {
                ArrayList set = (ArrayList) (Object) firstArg;
                androidx.lifecycle.D_2 observer = (androidx.lifecycle.D_2) (Object) secondArg;
                String cameraId = (String) (Object) thirdArg;
                try {
                    // Only the first camera whose id matches is used. If nothing matches, or the
                    // camera has no live data, nothing happens.
                    Iterator it = set.iterator();
                    C_2 uCamera = null;
                    while (it.hasNext()) {
                        C_2 it2 = (C_2) it.next();
                        if (Intrinsics.areEqual(it2.e(), cameraId)) {
                            uCamera = it2;
                            break;
                        }
                    }
                    B_2 liveData;
                    if (uCamera != null && (liveData = uCamera.I()) != null) {
                        liveData.j(observer);
                    }
                } catch (IllegalArgumentException ignore) {
                }
            }
            case 9 -> {
                X2.g_2 this$0 = (X2.g_2) (Object) firstArg;
                Intent intent = (Intent) (Object) secondArg;
                j2.l_2 taskCompletionSource = (j2.l_2) (Object) thirdArg;
                try {
                    this$0.b(intent);
                } finally {
                    // The task is completed with null even if b(intent) throws; the exception
                    // still propagates from run().
                    taskCompletionSource.b(null);
                }
            }
            case 10 -> {
                Z.c_2 cameraConfigurationInternal = (Z.c_2) (Object) firstArg;
                Runnable runnable = (Runnable) (Object) secondArg;
                Runnable fallbackRunnable = (Runnable) (Object) thirdArg;
                if (cameraConfigurationInternal.j) {
                    runnable.run();
                } else {
                    fallbackRunnable.run();
                }
            }
            case 11 -> {
                Z.c_2 cameraConfigurationInternal = (Z.c_2) (Object) firstArg;
                J.B_2 cameraConfig = (J.B_2) (Object) secondArg;
                i0.i_2 completer = (i0.i_2) (Object) thirdArg;
                // Only RuntimeException is routed to the completer. Other throwables propagate
                // from run() and leave the completer untouched.
                try {
                    cameraConfigurationInternal.a.e(cameraConfig);
                    completer.a(null);
                } catch (RuntimeException e) {
                    completer.c(e);
                }
            }
            case 12 -> {
                f this$0 = (f) (Object) firstArg;
                Z.l_2 cameraStateMachine = (Z.l_2) (Object) secondArg;
                Map.Entry entry = (Map.Entry) (Object) thirdArg;
                this$0.b(cameraStateMachine, entry);
            }
            case 13 -> {
                a0.e_2 cameraConfigurationInternal = (a0.e_2) (Object) firstArg;
                J.B_2 cameraConfig = (J.B_2) (Object) secondArg;
                i0.i_2 completer = (i0.i_2) (Object) thirdArg;
                try {
                    cameraConfigurationInternal.a.e(cameraConfig);
                    completer.a(null);
                } catch (RuntimeException e) {
                    completer.c(e);
                }
            }
            case 14 -> {
                a0.e_2 cameraConfigurationInternal = (a0.e_2) (Object) firstArg;
                Runnable runnable = (Runnable) (Object) secondArg;
                Runnable fallbackRunnable = (Runnable) (Object) thirdArg;
                if (cameraConfigurationInternal.f) {
                    runnable.run();
                } else {
                    fallbackRunnable.run();
                }
            }
            case 15 -> {
                p_2 this$0 = (p_2) (Object) firstArg;
                j0_2 executionType = (j0_2) (Object) secondArg;
                s callback = (s) (Object) thirdArg;
                // Task 15 and the default branch convert executionType the same way; they differ
                // only in calling b or c.
                this$0.b(z.f.d(executionType), callback);
            }
            default -> {
                p_2 this$0 = (p_2) (Object) firstArg;
                j0_2 executionType = (j0_2) (Object) secondArg;
                m1.f callback = (m1.f) (Object) thirdArg;
                this$0.c(z.f.d(executionType), callback);
            }
        }
    }

    /**
     * The source argument is not stored. Only 15, or a value outside 0 to 14, reaches the matching
     * branch.
     */
    public TaskRunner(p_2 owner, z.f source, j0_2 executionType, Object callback, int taskId) {
        this.taskId = taskId;
        firstArg = owner;
        secondArg = executionType;
        thirdArg = callback;
    }

    public TaskRunner(Z.c_2 cameraConfigurationInternal, J.B_2 cameraConfig, i0.i_2 completer) {
        taskId = 11;
        firstArg = cameraConfigurationInternal;
        secondArg = cameraConfig;
        thirdArg = completer;
    }

    public TaskRunner(a0.e_2 cameraConfigurationInternal, J.B_2 cameraConfig, i0.i_2 completer) {
        taskId = 13;
        firstArg = cameraConfigurationInternal;
        secondArg = cameraConfig;
        thirdArg = completer;
    }

    /**
     * The arguments must match the casts of the chosen branch, otherwise run() throws
     * ClassCastException.
     */
    public TaskRunner(Object firstArg, Object secondArg, Object thirdArg, int taskId) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
