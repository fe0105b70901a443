/* Stand-in for the support library's MediaSessionCompat.QueueItem: reads its description, then its id. */
package android.support.v4.media.session;

import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaSessionCompat$QueueItem {
    public final MediaDescriptionCompat description;
    public final long id;

    public MediaSessionCompat$QueueItem(Parcel parcel) {
        this.description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
        this.id = parcel.readLong();
    }
}
