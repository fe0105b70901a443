/*
 * Holds one shared Range from 0 to 0, inclusive at both ends.
 */
package camera.capture;

import android.util.Range;

public abstract class RangeConstants {
    public static final Range ZERO_RANGE;

    static {
        Integer zero = 0;
        ZERO_RANGE = new Range(zero, zero);
    }
}
