package camera.capture;

import J.B_2;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

/**
 * The dynamic ranges a camera can give, as DynamicRangeSupport answers for a camera without
 * Camera2 profiles.
 */
public interface DynamicRangeProvider {
    /** The Camera2 profiles behind the answers, or null when there are none. */
    DynamicRangeProfiles toDynamicRangeProfiles();

    /** Every dynamic range the camera supports. */
    Set getSupportedDynamicRanges();

    /** The ranges that can be used together with the given one; fails for an unsupported one. */
    Set getCompatibleDynamicRanges(B_2 dynamicRange);
}
