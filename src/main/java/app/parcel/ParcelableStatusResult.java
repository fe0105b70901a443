package app.parcel;

import com.google.android.gms.common.api.Status;

/** A result holding only its Status, as ParcelCreator type 2 reads it. */
public final class ParcelableStatusResult {
    public final Status status;

    public ParcelableStatusResult(Status status) {
        this.status = status;
    }
}
