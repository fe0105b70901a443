/* Stand-in for the support library's PlaybackStateCompat: reads state, position, speed and update time. */
package android.support.v4.media.session;

import android.os.Parcel;

public final class PlaybackStateCompat {
    public final int state;
    public final long position;
    public final float playbackSpeed;
    public final long updateTime;

    public PlaybackStateCompat(Parcel parcel) {
        this.state = parcel.readInt();
        this.position = parcel.readLong();
        this.playbackSpeed = parcel.readFloat();
        this.updateTime = parcel.readLong();
    }
}
