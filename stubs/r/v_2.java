/*
 * Stand-in for the Flutter engine's messenger (DartMessenger); the same shrunk name also serves
 * as a plain holder of the one object it is built with (field a). The messenger keeps each
 * channel's handler. The Dart side (the start command, a test) sends calls with call() and reads
 * the reply; the calls the app sends to Dart are kept in toDart, and answered by a Dart-side
 * handler when one is set with onDart().
 */
package r;

import G3.o_2;

import H3.f;
import H3.m_2;
import H3.n_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class v_2 implements f {
    public final Object a;
    public final Map<String, n_2> handlers = new ConcurrentHashMap<>();
    public final Map<String, n_2> dartHandlers = new ConcurrentHashMap<>();
    public final List<m_2> toDart = new CopyOnWriteArrayList<>();

    public v_2(Object a) {
        this.a = a;
    }

    @Override
    public void setMethodCallHandler(String channel, n_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, m_2 call, H3.o_2 reply) {
        toDart.add(call);
        n_2 dart = dartHandlers.get(channel);
        if (dart != null) {
            dart.onMethodCall(call, reply != null ? reply : new o_2());
        } else if (reply != null) {
            reply.a();
        }
    }

    /** Plays the Dart side: sends a call to the app's handler of the channel. */
    public o_2 call(String channel, String method, Object arguments) {
        o_2 reply = new o_2();
        n_2 handler = handlers.get(channel);
        if (handler == null) {
            reply.a();
        } else {
            handler.onMethodCall(new m_2(method, arguments), reply);
        }
        return reply;
    }

    /** Sets the Dart side's handler for the calls the app sends on a channel. */
    public void onDart(String channel, n_2 handler) {
        dartHandlers.put(channel, handler);
    }
}
