/*
 * Stand-in for Flutter's FlutterFragmentActivity: on create it builds an engine and calls
 * j(engine) (configureFlutterEngine), on destroy it calls h(engine) (cleanUpFlutterEngine).
 * t0 is the hosted FlutterFragment (none here) and o() the fragment manager that finds one by tag.
 */
package w3;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import x3.c_2;

public class n_2 extends Activity {
    public m_2 t0;
    public c_2 engine;
    private final Fragments fragments = new Fragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new c_2(this);
        j(engine);
    }

    @Override
    protected void onDestroy() {
        h(engine);
        super.onDestroy();
    }

    public void j(c_2 flutterEngine) {
    }

    public void h(c_2 flutterEngine) {
    }

    public Fragments o() {
        return fragments;
    }

    /** Stand-in for the support FragmentManager: D finds a fragment by its tag. */
    public static final class Fragments {
        public final Map<String, m_2> byTag = new HashMap<>();

        public m_2 D(String tag) {
            return byTag.get(tag);
        }
    }
}
