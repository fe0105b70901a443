/* Stand-in for a request source: d converts a request's execution type into the source that carries it. */
package z;

import C.j0_2;

public final class f {
    public final j0_2 a;

    public f(j0_2 executionType) {
        this.a = executionType;
    }

    public static f d(j0_2 executionType) {
        return new f(executionType);
    }
}
