/* Stand-in for a camera's info: e() is its id, I() its live camera state (null when it has none). */
package P;

import androidx.lifecycle.B_2;

public final class C_2 {
    private final String id;
    private final B_2 state;

    public C_2(String id, B_2 state) {
        this.id = id;
        this.state = state;
    }

    public String e() {
        return id;
    }

    public B_2 I() {
        return state;
    }
}
