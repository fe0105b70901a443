/*
 * Holds the values of one connection request read from a parcel in public final fields that only
 * the constructor sets; the nested request is a ParcelableRequest, whose creator skips over its
 * bytes.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.IBinder;

/** A connection request as ParcelCreator type 0 reads it. */
public final class ConnectionRequest {
    public final int version;
    public final ParcelableRequest request;
    public final IBinder firstBinder;
    public final IBinder secondBinder;
    public final PendingIntent pendingIntent;
    public final IBinder thirdBinder;
    public final String text;

    /**
     * Each argument is stored as given, with no null checks, so the binders and pending intent are
     * the caller's own objects.
     */
    public ConnectionRequest(int version, ParcelableRequest request, IBinder firstBinder, IBinder secondBinder,
            PendingIntent pendingIntent, IBinder thirdBinder, String text) {
        this.version = version;
        this.request = request;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.pendingIntent = pendingIntent;
        this.thirdBinder = thirdBinder;
        this.text = text;
    }
}
