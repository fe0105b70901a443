package app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a receiver for broadcasts from this app only. From API 33 a runtime receiver must say
 * whether other apps may reach it; the USB permission reply comes through the app's own
 * PendingIntent, so the receiver is not exported.
 */
public final class ReceiverCompat {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
