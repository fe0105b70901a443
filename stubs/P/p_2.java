/* Stand-in for a camera request dispatcher: b hands a frame, c a callback, to the given source; both are recorded. */
package P;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class p_2 {
    /** Each call as {method, source, argument}. */
    public final List<Object[]> calls = new CopyOnWriteArrayList<>();

    public void b(z.f source, D.s frame) {
        calls.add(new Object[]{"b", source, frame});
    }

    public void c(z.f source, m1.f callback) {
        calls.add(new Object[]{"c", source, callback});
    }
}
