/*
 * Stand-in for the transport runtime's work scheduler: keeps the context, event store and clock it
 * is built with. Under the same shrunk name, b takes what TaskRunner case 12 hands on.
 */
package A1;

import java.util.Map;

public final class f {
    public final h.a_2 a;
    public final S3.a_2 b;
    public final J1.g_2 c;
    /** The last state machine and entry handed to b. */
    public volatile Z.l_2 stateMachine;
    public volatile Map.Entry entry;

    public f(h.a_2 context, S3.a_2 eventStore, J1.g_2 clock) {
        this.a = context;
        this.b = eventStore;
        this.c = clock;
    }

    public void b(Z.l_2 stateMachine, Map.Entry entry) {
        this.stateMachine = stateMachine;
        this.entry = entry;
    }
}
