/*
 * Stand-in for the generated plugin registrant. The app's own channels are set up by
 * MainActivity; the registrant only marks the engine as registered, as no library plugin runs
 * here.
 */
package b2;

import x3.c_2;

public final class K_2 {
    public static void a(c_2 engine) {
        engine.pluginsRegistered = true;
    }
}
