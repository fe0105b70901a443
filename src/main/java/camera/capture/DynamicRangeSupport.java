package camera.capture;

import J.B_2;

import U3.y_2;

import android.hardware.camera2.params.DynamicRangeProfiles;

import i4.g_2;

import java.util.Set;

import r.v_2;

public final class DynamicRangeSupport implements c_2 {
    public static final v_2 INSTANCE = new v_2(new DynamicRangeSupport());
    public static final Set supportedProfiles = y_2.c(B_2.d);

    @Override
    public DynamicRangeProfiles b() {
        // No DynamicRangeProfiles object is offered.
        return null;
    }

    @Override
    public Set c() {
        return supportedProfiles;
    }

    @Override
    public Set a(B_2 dynamicRange) {
        g_2.e("dynamicRange", dynamicRange);
        // Any range other than B_2.d fails this check. Every accepted range yields the same shared
        // set.
        w0.c_2.a(
                "DynamicRange is not supported: " + dynamicRange,
                B_2.d.equals(dynamicRange));
        return supportedProfiles;
    }
}
