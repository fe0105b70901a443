package model;

import android.os.Parcel;
import android.os.Parcelable;

import util.SafeParcelReader;

/** The subject nested in a StatusPayload. */
public final class ParcelableSubject {
    /** No branch of ParcelCreator builds this type, so its creator only steps over the object. */
    public static final Parcelable.Creator<ParcelableSubject> CREATOR = new Parcelable.Creator<ParcelableSubject>() {
        @Override
        public ParcelableSubject createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.readHeader(parcel));
            return new ParcelableSubject();
        }

        @Override
        public ParcelableSubject[] newArray(int size) {
            return new ParcelableSubject[size];
        }
    };
}
