/* Stand-in for the transport runtime's context holder: keeps the Context the component is built on. */
package h;

import android.content.Context;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
    }
}
