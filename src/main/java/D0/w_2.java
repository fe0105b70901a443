/*
 * invokeSuspend stores the resumed value in b0, sets the top bit of d0, and re-enters M_2.c with c0 and this
 * object.
 */
package D0;

public final class w_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public M_2 Z;
    public B4.e_2 a0;
    public final M_2 c0;
    public Object b0;
    public int d0;

    public w_2(M_2 outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.c0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.b0 = obj;
        this.d0 |= Integer.MIN_VALUE;
        return M_2.c(this.c0, this);
    }
}
