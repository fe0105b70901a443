/* Stand-in for a wrapper around a Camera2 capture callback; a is the wrapped callback. */
package u;

import android.hardware.camera2.CameraCaptureSession;

public final class q_2 {
    public final CameraCaptureSession.CaptureCallback a;

    public q_2(CameraCaptureSession.CaptureCallback callback) {
        this.a = callback;
    }
}
