package callback;

import android.os.IBinder;

/** A ResultCallback in another process, reached through its remote binder. */
public final class ResultCallbackProxy implements ResultCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
