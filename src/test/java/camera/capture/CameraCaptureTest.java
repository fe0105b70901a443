/*
 * Checks three camera helpers under Robolectric. AeStateListener must complete its consumer with 0
 * only for certain pairs of auto-exposure state and exposure compensation. DynamicRangeSupport
 * must offer J.B_2.d alone and reject a range it cannot map. BackgroundTask must route captures by
 * kind to a wrapped CaptureCallback.
 */
package camera.capture;

import static org.junit.Assert.*;

import android.hardware.camera2.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import printing.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {
    /**
     * Builds a result in which either key may be absent, runs the listener once and returns how
     * many times it completed; anything it delivers must be 0.
     */
    private int completions(Integer state, Integer compensation) {
        CaptureResult r = ShadowCaptureResult.newCaptureResult();
        ShadowCaptureResult s = Shadow.extract(r);
        if (state != null) s.set(CaptureResult.CONTROL_AE_STATE, state);
        if (compensation != null) s.set(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION, compensation);
        List<Object> got = new ArrayList<>();
        new AeStateListener(got::add).a(new C.j0_2(), 7, new D.s(new D.t_2(r)));
        assertTrue(got.isEmpty() || got.equals(List.of(0)));
        return got.size();
    }

    @Test
    public void aeStateListenerCompletesOnSettledStateWithoutCompensation() {
        // Completion needs a compensation of 0 and a state of 2, 4 or none: state 1 fails, state 3
        // with compensation 1 fails, and state 2 with no compensation fails too.
        assertEquals(1, completions(2, 0));
        assertEquals(1, completions(4, 0));
        assertEquals(0, completions(1, 0));
        assertEquals(0, completions(3, 1));
        assertEquals(1, completions(null, 0));
        assertEquals(0, completions(null, 2));
        assertEquals(0, completions(2, null));
    }

    @Test
    public void dynamicRangeSupportOffersSdrOnly() {
        DynamicRangeSupport support = (DynamicRangeSupport) DynamicRangeSupport.INSTANCE.a;
        assertEquals(Set.of(J.B_2.d), support.getSupportedDynamicRanges());
        // The range (1, 8) is accepted and maps to the single supported range, while (3, 10) is
        // refused with its toString in the message.
        assertEquals(Set.of(J.B_2.d), support.getCompatibleDynamicRanges(new J.B_2(1, 8)));
        assertNull(support.toDynamicRangeProfiles());
        J.B_2 hdr = new J.B_2(3, 10);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> support.getCompatibleDynamicRanges(hdr));
        assertEquals("DynamicRange is not supported: " + hdr, e.getMessage());
        assertEquals(0, RangeConstants.ZERO_RANGE.getLower());
        assertEquals(0, RangeConstants.ZERO_RANGE.getUpper());
    }

    @Test
    public void backgroundTaskForwardsCompletedAndFailedCaptures() {
        List<Object> got = new ArrayList<>();
        u.q_2 wrapper = new u.q_2(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest q, TotalCaptureResult r) {
                got.add(r);
            }

            @Override
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest q, CaptureFailure f) {
                got.add("failed");
            }
        });
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        // Kind 3 must pass the result to onCaptureCompleted and kind 4 must call onCaptureFailed;
        // null session, request and result are enough for both.
        new BackgroundTask(wrapper, null, null, result, 3).run();
        new BackgroundTask(wrapper, null, null, null, 4).run();
        assertEquals(List.of(result, "failed"), got);
    }
}
