package result;

import android.content.Intent;

/** A result code with its Intent, which is null when none was written. */
public final class IntentWithCode {
    public final Intent intent;
    public final int resultCode;

    public IntentWithCode(Intent intent, int resultCode) {
        this.intent = intent;
        this.resultCode = resultCode;
    }
}
