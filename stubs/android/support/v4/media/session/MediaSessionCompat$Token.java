/* Stand-in for the support library's MediaSessionCompat.Token: keeps the platform token it wraps. */
package android.support.v4.media.session;

import android.os.Parcelable;

public final class MediaSessionCompat$Token {
    public final Parcelable inner;

    public MediaSessionCompat$Token(Parcelable inner) {
        this.inner = inner;
    }
}
