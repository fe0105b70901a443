/* Stand-in for a fragment transition's operation: c(effect) notes that one of its effects has ended. */
package N0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e0_2 {
    public final List<f> ended = new CopyOnWriteArrayList<>();

    public void c(f effect) {
        ended.add(effect);
    }
}
