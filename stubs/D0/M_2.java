/*
 * Stand-in for the class whose suspend functions c, i and e the frames D0.w_2, y_2 and z_2 belong to.
 * Each runs as a compiled suspend function does: on first entry it makes its frame, keeps it in
 * `pending` and suspends; re-entered with the resumed frame it returns the value the frame was
 * resumed with (or throws its failure).
 */
package D0;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class M_2 {
    /** The frame of the call that is suspended, for whoever resumes it. */
    public Continuation pending;

    public static Object c(M_2 outer, Continuation continuation) {
        w_2 frame;
        if (continuation instanceof w_2 && (((w_2) continuation).d0 & Integer.MIN_VALUE) != 0) {
            frame = (w_2) continuation;
            frame.d0 -= Integer.MIN_VALUE;
        } else {
            frame = new w_2(outer, (ContinuationImpl) continuation);
        }
        if (frame.d0 == 0) {
            frame.Z = outer;
            frame.d0 = 1;
            outer.pending = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        ResultKt.throwOnFailure(frame.b0);
        return frame.b0;
    }

    public final Object i(Continuation continuation) {
        y_2 frame;
        if (continuation instanceof y_2 && (((y_2) continuation).d0 & Integer.MIN_VALUE) != 0) {
            frame = (y_2) continuation;
            frame.d0 -= Integer.MIN_VALUE;
        } else {
            frame = new y_2(this, (ContinuationImpl) continuation);
        }
        if (frame.d0 == 0) {
            frame.Z = this;
            frame.d0 = 1;
            this.pending = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        ResultKt.throwOnFailure(frame.b0);
        return frame.b0;
    }

    public static Object e(M_2 outer, boolean flag, Continuation continuation) {
        z_2 frame;
        if (continuation instanceof z_2 && (((z_2) continuation).e0 & Integer.MIN_VALUE) != 0) {
            frame = (z_2) continuation;
            frame.e0 -= Integer.MIN_VALUE;
        } else {
            frame = new z_2(outer, continuation);
        }
        if (frame.e0 == 0) {
            frame.Z = outer;
            frame.b0 = flag;
            frame.e0 = 1;
            outer.pending = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        ResultKt.throwOnFailure(frame.c0);
        return frame.c0;
    }
}
