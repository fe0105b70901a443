/*
 * Checks each capture result for settled auto-exposure. It reads the AE state and exposure
 * compensation from the wrapped camera2 result and calls the stored callback's S(0) when exposure
 * has settled with zero compensation. Results that don't qualify are ignored.
 */
package camera.capture;

import C.g0_2;
import C.j0_2;

import D.s;
import D.t_2;

import android.hardware.camera2.CaptureResult;

import kotlin.jvm.internal.Intrinsics;

import s4.o_2;

public final class AeStateListener implements g0_2 {
    public final o_2 callback;

    public AeStateListener(o_2 aeStateCallback) {
        this.callback = aeStateCallback;
    }

    @Override
    public void a(j0_2 session, long timestamp, s cameraCaptureResult) {
        // The callback gets 0 on both completion paths.
        t_2 camera2CaptureResult =
                (t_2) cameraCaptureResult.Y;
        CaptureResult.Key CONTROL_AE_STATE = CaptureResult.CONTROL_AE_STATE;
        Intrinsics.checkNotNullExpressionValue(CONTROL_AE_STATE, "CONTROL_AE_STATE");
        Integer aeState = (Integer) camera2CaptureResult.c(CONTROL_AE_STATE);
        CaptureResult.Key CONTROL_AE_EXPOSURE_COMPENSATION = CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION;
        Intrinsics.checkNotNullExpressionValue(CONTROL_AE_EXPOSURE_COMPENSATION, "CONTROL_AE_EXPOSURE_COMPENSATION");
        Integer compensation = (Integer) camera2CaptureResult.c(CONTROL_AE_EXPOSURE_COMPENSATION);
        // Either key may be missing from a result, so each read can return null.
        if (aeState != null && compensation != null) {
            int state = aeState.intValue();
            // Settled AE states with no exposure compensation complete the callback.
            if ((state == CaptureResult.CONTROL_AE_STATE_CONVERGED || state == CaptureResult.CONTROL_AE_STATE_LOCKED
                    || state == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) && compensation.intValue() == 0) {
                this.callback.S(0);
                return;
            }
            // An unsettled state, or a settled one with nonzero compensation, does nothing;
            // CONVERGED with compensation 2 is ignored.
            return;
        }
        // Reached when either value is null. A missing AE state with compensation 0 still
        // completes, but missing compensation never does.
        if (compensation != null && compensation.intValue() == 0) {
            this.callback.S(0);
        }
    }
}
