/* Stand-in for the Firebase messaging plugin's live message feed: l is the lazily made instance, i posts a message. */
package N3;

import X2.w_2;

public final class i_2 {
    public static i_2 l;

    public volatile w_2 value;

    public void i(w_2 message) {
        value = message;
    }
}
