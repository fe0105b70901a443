package app.parcel;

import android.os.Parcel;

/** One boolean, the type ParcelCreator builds for any type value it does not list. */
public final class ParcelableFlag {
    public boolean value;

    /** ParcelCreator reads the value itself after construction, so nothing is taken here. */
    public ParcelableFlag(Parcel parcel) {
    }
}
