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
        // This value is passed to the callback on both completion paths.
        Integer num = 0;
        t_2 camera2CaptureResult =
                (t_2) cameraCaptureResult.Y;
        CaptureResult.Key CONTROL_AE_STATE = CaptureResult.CONTROL_AE_STATE;
        Intrinsics.checkNotNullExpressionValue(CONTROL_AE_STATE, "CONTROL_AE_STATE");
        Integer num2 = (Integer) camera2CaptureResult.c(CONTROL_AE_STATE);
        CaptureResult.Key CONTROL_AE_EXPOSURE_COMPENSATION = CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION;
        Intrinsics.checkNotNullExpressionValue(CONTROL_AE_EXPOSURE_COMPENSATION, "CONTROL_AE_EXPOSURE_COMPENSATION");
        Integer num3 = (Integer) camera2CaptureResult.c(CONTROL_AE_EXPOSURE_COMPENSATION);
        // When both keys are present, the AE state and the compensation must each qualify.
        if (num2 != null && num3 != null) {
            int intValue = num2.intValue();
            // Settled AE states (2, 3, 4) with no exposure compensation complete the callback.
            if ((intValue == 2 || intValue == 3 || intValue == 4) && num3.intValue() == 0) {
                this.callback.S(num);
                return;
            }
            // The state is unsettled or compensation is non-zero, so this frame is ignored.
            return;
        }
        // Without an AE state, zero compensation alone completes. The listener never unregisters
        // here, so S can fire on every qualifying frame.
        if (num3 != null && num3.intValue() == 0) {
            this.callback.S(num);
        }
    }
}
