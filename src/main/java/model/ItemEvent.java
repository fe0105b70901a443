package model;

import android.os.Parcel;
import android.os.Parcelable;

import util.SafeParcelReader;

/** The item event nested in a CombinedPayload. */
public final class ItemEvent {
    /** No branch of ParcelCreator builds this type, so its creator only steps over the object. */
    public static final Parcelable.Creator<ItemEvent> CREATOR = new Parcelable.Creator<ItemEvent>() {
        @Override
        public ItemEvent createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.readHeader(parcel));
            return new ItemEvent();
        }

        @Override
        public ItemEvent[] newArray(int size) {
            return new ItemEvent[size];
        }
    };
}
