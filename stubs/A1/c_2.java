/* Stand-in for the transport runtime's DefaultScheduler: c is its backend registry, e its guard, f its logger. */
package A1;

import java.util.logging.Logger;

public final class c_2 {
    public static final Logger f = Logger.getLogger(c_2.class.getName());
    public final w1.f c;
    public final C1.i_2 e;

    public c_2(w1.f backendRegistry, C1.i_2 guard) {
        this.c = backendRegistry;
        this.e = guard;
    }
}
