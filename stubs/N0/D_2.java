/* Stand-in for the Firebase messaging plugin's message store: F() is the one store, a0 keeps a message. */
package N0;

import X2.w_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class D_2 {
    private static final D_2 INSTANCE = new D_2();

    public final List<w_2> messages = new CopyOnWriteArrayList<>();

    public static D_2 F() {
        return INSTANCE;
    }

    public void a0(w_2 message) {
        messages.add(message);
    }
}
