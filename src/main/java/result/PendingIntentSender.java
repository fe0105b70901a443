package result;

import android.content.Intent;
import android.content.IntentSender;

/** An IntentSender with its fill-in Intent and flags, as ParcelCreator type 22 reads them. */
public final class PendingIntentSender {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public PendingIntentSender(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }
}
