/* Stand-in for Play services' Status: read as a nested object of a safe parcel; it keeps nothing. */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import util.SafeParcelReader;

public final class Status {
    /** No branch of ParcelCreator builds this type, so its creator only steps over the object. */
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.readHeader(parcel));
            return new Status();
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
