package common;

import android.os.Parcel;
import android.os.Parcelable;

import util.SafeParcelReader;

/** The action item nested in a CombinedPayload. */
public final class ParcelableActionItem {
    /** No branch of ParcelCreator builds this type, so its creator only steps over the object. */
    public static final Parcelable.Creator<ParcelableActionItem> CREATOR = new Parcelable.Creator<ParcelableActionItem>() {
        @Override
        public ParcelableActionItem createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.readHeader(parcel));
            return new ParcelableActionItem();
        }

        @Override
        public ParcelableActionItem[] newArray(int size) {
            return new ParcelableActionItem[size];
        }
    };
}
