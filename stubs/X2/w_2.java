/* Stand-in for Firebase's RemoteMessage: W is its data bundle, c() its notification part (null when none). */
package X2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class w_2 implements Parcelable {
    public final Bundle W;

    public w_2(Bundle data) {
        this.W = data;
    }

    public Bundle c() {
        return W.getBundle("notification");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(W);
    }
}
