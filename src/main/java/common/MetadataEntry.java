package common;

import android.os.Parcel;
import android.os.Parcelable;

import util.SafeParcelReader;

/** One entry in a ParcelableMetadata's typed list. */
public final class MetadataEntry {
    /** No branch of ParcelCreator builds this type, so its creator only steps over the object. */
    public static final Parcelable.Creator<MetadataEntry> CREATOR = new Parcelable.Creator<MetadataEntry>() {
        @Override
        public MetadataEntry createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.readHeader(parcel));
            return new MetadataEntry();
        }

        @Override
        public MetadataEntry[] newArray(int size) {
            return new MetadataEntry[size];
        }
    };
}
