/* Stand-in for a fragment transition's animation effect: c holds (field a) the operation that owns it. */
package N0;

import r.v_2;

public final class f {
    public final v_2 c;

    public f(e0_2 owner) {
        this.c = new v_2(owner);
    }
}
