package payload;

import android.content.Intent;

/** An Intent with a code, as ParcelCreator type 23 reads them. */
public final class IntentPayload {
    public final int version;
    public final int code;
    public final Intent intent;

    public IntentPayload(int version, int code, Intent intent) {
        this.version = version;
        this.code = code;
        this.intent = intent;
    }
}
