/*
 * Runs TaskRunner three times for one event and records everything in one ordered list. A
 * registered backend name must lead to the backend being called and work carrying the dispatcher,
 * the context and the backend's result being handed on, and then a null to the callback. An
 * unregistered name and a scheduler that throws must each be logged on c_2.f and reported to the
 * callback with the exception's text.
 */
package app.runner;

import static org.junit.Assert.*;

import A1.b_2;
import A1.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;

import v1.h_2;
import v1.i_2;

public class TransportTaskTest {
    @Test
    public void schedulesThroughTheNamedBackendOrTellsTheCallbackWhyNot() {
        List<Object> seen = new ArrayList<>();
        h_2 event = new h_2();
        h_2 decorated = new h_2();
        w1.f registry = new w1.f();
        registry.backends.put("cct", (t1.b_2) e -> {
            seen.add(e);
            return decorated;
        });
        c_2 dispatcher = new c_2(registry, seen::add);
        i_2 context = new i_2("cct");
        Handler log = new Handler() {
            public void publish(LogRecord r) {
                seen.add(r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        d0.c_2 callback = e -> seen.add(e == null ? "scheduled" : e.toString());
        // The handler is attached only around the three runs, so the log messages land in the list
        // between the other entries.
        c_2.f.addHandler(log);
        new TaskRunner(dispatcher, context, callback, event).run();
        new TaskRunner(dispatcher, new i_2("none"), callback, event).run();
        new TaskRunner(new c_2(registry, w -> {
            throw new IllegalStateException("full");
        }), context, callback, event).run();
        c_2.f.removeHandler(log);
        // The second entry is the work handed on, which must carry the dispatcher, the context and
        // the event the backend returned.
        b_2 work = (b_2) seen.get(1);
        assertArrayEquals(new Object[] {dispatcher, context, decorated}, new Object[] {work.a, work.b, work.c});
        // The order checks that the backend sees the event before the work is handed on, and that
        // each failure is logged before the callback receives it.
        assertEquals(List.of(event, work, "scheduled", "Transport backend 'none' is not registered",
                "java.lang.IllegalArgumentException: Transport backend 'none' is not registered", event,
                "Error scheduling event full", "java.lang.IllegalStateException: full"), seen);
    }
}
