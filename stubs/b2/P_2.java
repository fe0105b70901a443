/*
 * Stand-in for EmojiCompat's DefaultEmojiCompatConfig: a builds the font config from the emoji font
 * provider the device's package manager offers, or answers null when there is none.
 */
package b2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import I0.q_2;
import I0.r_2;

public final class P_2 {
    public static r_2 a(Context context) {
        for (ResolveInfo info : context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            if (info.providerInfo != null) {
                Uri font = Uri.parse("content://" + info.providerInfo.authority + "/emojicompat-emoji-font");
                return new r_2(new q_2(context, font));
            }
        }
        return null;
    }
}
