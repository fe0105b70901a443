package uz.saivo.nazora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import G3.o_2;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import r.v_2;

/**
 * Starts MainActivity under Robolectric as Android does and plays the Dart side: calls go through
 * the Flutter stand-in's messenger, and the main looper runs (its clock keeping pace with real
 * time) until the reply comes.
 */
public final class DartSide {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final v_2 messenger;

    public DartSide() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        messenger = (v_2) activity.engine.c.b0;
    }

    public o_2 call(String channel, String method, Object arguments) {
        return await(messenger.call("uz.saivo.nazora/" + channel, method, arguments));
    }

    public static o_2 await(o_2 reply) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!reply.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    public static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
