package callback;

import android.os.IBinder;

/** The binder side of ResultCallback: the transaction code its one call uses. */
public final class ResultCallbackStub {
    public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;

    private ResultCallbackStub() {
    }
}
