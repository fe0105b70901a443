/* Stand-in for the support library's MediaBrowserCompat.MediaItem: reads its flags, then its description. */
package android.support.v4.media;

import android.os.Parcel;

public final class MediaBrowserCompat$MediaItem {
    public final int flags;
    public final MediaDescriptionCompat description;

    public MediaBrowserCompat$MediaItem(Parcel parcel) {
        this.flags = parcel.readInt();
        this.description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
    }
}
