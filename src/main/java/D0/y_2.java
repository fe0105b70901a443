/*
 * invokeSuspend stores the resumed value in b0, sets the top bit of d0, and re-enters c0.i with this object as
 * the argument.
 */
package D0;

public final class y_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public M_2 Z;
    public int a0;
    public final M_2 c0;
    public Object b0;
    public int d0;

    public y_2(M_2 outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.c0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.b0 = obj;
        this.d0 |= Integer.MIN_VALUE;
        return this.c0.i(this);
    }
}
