/* Stand-in for Flutter's FlutterEngine: c is its Dart executor, whose b0 is the messenger. */
package x3;

import android.content.Context;

import l.j_2;

import r.v_2;

public final class c_2 {
    public final Context context;
    public final j_2 c;
    /** Set by the plugin registrant b2.K_2.a. */
    public boolean pluginsRegistered;

    public c_2(Context context) {
        this.context = context;
        this.c = new j_2(new v_2(this));
    }
}
