/* Stand-in for Camera2 frame metadata: c(key) reads the key from the wrapped CaptureResult. */
package D;

import android.hardware.camera2.CaptureResult;

public final class t_2 {
    public final CaptureResult a;

    public t_2(CaptureResult result) {
        this.a = result;
    }

    public Object c(CaptureResult.Key key) {
        return a.get(key);
    }
}
