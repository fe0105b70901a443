/* Stand-in for the support library's MediaSessionCompat.ResultReceiverWrapper: W is the ResultReceiver it wraps. */
package android.support.v4.media.session;

import android.os.ResultReceiver;

public final class MediaSessionCompat$ResultReceiverWrapper {
    public ResultReceiver W;
}
