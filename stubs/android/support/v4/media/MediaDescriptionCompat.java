/* Stand-in for the support library's MediaDescriptionCompat: keeps its values; e0 is the platform description read. */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * Unlike the support library's class, this stub does not implement Parcelable, and nothing here
 * ever sets e0.
 */
public final class MediaDescriptionCompat {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(4);

    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    public MediaDescription e0;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }
}
