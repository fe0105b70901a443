/* Stand-in for the transport runtime's backend registry: a looks a backend up by name. */
package w1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class f {
    public final Map<String, g_2> backends = new ConcurrentHashMap<>();

    /** The backend registered under name, or null. */
    public g_2 a(String name) {
        return backends.get(name);
    }
}
