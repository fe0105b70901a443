/*
 * Keeps six boolean values from a parcel in final fields set once; CREATOR passes parcel reading
 * to the shared ParcelCreator as type 19.
 */
package location;

import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** Six flags as ParcelCreator type 19 reads them; StatusWithRequest nests one. */
public final class FeatureFlags {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(19);

    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final boolean fifth;
    public final boolean sixth;

    /**
     * The flags are stored in argument order, so a caller that passes them in another order swaps
     * their meanings.
     */
    public FeatureFlags(boolean first, boolean second, boolean third, boolean fourth, boolean fifth,
            boolean sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
