package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import util.SafeParcelReader;

/** The request nested in a ConnectionRequest. */
public final class ParcelableRequest {
    /** No branch of ParcelCreator builds this type, so its creator only steps over the object. */
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new Parcelable.Creator<ParcelableRequest>() {
        @Override
        public ParcelableRequest createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.readHeader(parcel));
            return new ParcelableRequest();
        }

        @Override
        public ParcelableRequest[] newArray(int size) {
            return new ParcelableRequest[size];
        }
    };
}
