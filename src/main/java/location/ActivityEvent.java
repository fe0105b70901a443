package location;

import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** An activity event as ParcelCreator type 20 reads it; LocationAvailability holds an array of them. */
public final class ActivityEvent {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(20);

    public final int firstValue;
    public final int secondValue;
    public final long firstTime;
    public final long secondTime;

    public ActivityEvent(int firstValue, int secondValue, long firstTime, long secondTime) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
    }
}
