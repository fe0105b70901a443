/*
 * invokeSuspend stores the resumed value in c0, sets the top bit of e0, and re-enters M_2.e with d0, false and
 * this object.
 */
package D0;

public final class z_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public M_2 Z;
    public i0_2 a0;
    public boolean b0;
    public final M_2 d0;
    public Object c0;
    public int e0;

    public z_2(M_2 outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.d0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.c0 = obj;
        this.e0 |= Integer.MIN_VALUE;
        return M_2.e(this.d0, false, this);
    }
}
