/*
 * Gives metadata read from a parcel a fixed shape: CREATOR hands parcel reading to the shared
 * ParcelCreator with type 1, and the constructor only stores the values it is given.
 */
package app.parcel;

import android.os.Parcelable;

import common.MetadataEntry;

import java.util.List;

/** Metadata as ParcelCreator type 1 reads it; parent is another metadata object nested inside. */
public final class ParcelableMetadata {
    /**
     * The number tells the shared ParcelCreator which class to build; FeatureFlags passes 19 and
     * ActivityEvent 20.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    public final int version;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final List<MetadataEntry> entries;
    public final ParcelableMetadata parent;

    public ParcelableMetadata(int version, String firstString, String secondString, String thirdString,
            List<MetadataEntry> entries, ParcelableMetadata parent) {
        this.version = version;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        // The list is kept by reference, so later changes the caller makes to it show here too.
        this.entries = entries;
        this.parent = parent;
    }
}
