/*
 * Stand-in for the Firebase messaging plugin's background service, which hands messages to Dart
 * when the app is not in the foreground; with no Dart here it only takes the start. d starts it,
 * as a foreground service when the message is high priority.
 */
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public final class FlutterFirebaseMessagingBackgroundService extends Service {
    public static void d(Context context, Intent intent, boolean highPriority) {
        if (highPriority) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
