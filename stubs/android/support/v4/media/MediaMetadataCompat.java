/* Stand-in for the support library's MediaMetadataCompat: reads the Bundle that holds its values. */
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

public final class MediaMetadataCompat {
    public final Bundle bundle;

    public MediaMetadataCompat(Parcel parcel) {
        this.bundle = parcel.readBundle(MediaMetadataCompat.class.getClassLoader());
    }
}
