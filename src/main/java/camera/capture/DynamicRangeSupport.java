/*
 * Reports B_2.d as the only supported dynamic range, shared through the static INSTANCE wrapper.
 * It supplies no camera2 DynamicRangeProfiles object.
 */
package camera.capture;

import J.B_2;

import kotlin.collections.SetsKt;

import android.hardware.camera2.params.DynamicRangeProfiles;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import r.v_2;

public final class DynamicRangeSupport implements DynamicRangeProvider {
    public static final v_2 INSTANCE = new v_2(new DynamicRangeSupport());
    public static final Set supportedProfiles = SetsKt.setOf(B_2.d);

    @Override
    public DynamicRangeProfiles toDynamicRangeProfiles() {
        return null;
    }

    @Override
    public Set getSupportedDynamicRanges() {
        return supportedProfiles;
    }

    @Override
    public Set getCompatibleDynamicRanges(B_2 dynamicRange) {
        Intrinsics.checkNotNullParameter(dynamicRange, "dynamicRange");
        // Passes w0.c_2.a the message and whether dynamicRange equals B_2.d; only that one-element
        // set is returned as compatible.
        w0.c_2.a(
                "DynamicRange is not supported: " + dynamicRange,
                B_2.d.equals(dynamicRange));
        return supportedProfiles;
    }
}
