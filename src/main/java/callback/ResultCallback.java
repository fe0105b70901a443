package callback;

import android.os.IInterface;

/** A result callback reached over a binder; DESCRIPTOR names its interface. */
public interface ResultCallback extends IInterface {
    String DESCRIPTOR = "callback.ResultCallback";
}
