/* Stand-in for a second camera configuration: f tells whether it is active, a takes the config. */
package a0;

import Z.c_2;

public final class e_2 {
    public final c_2.Options a;
    public volatile boolean f;

    public e_2(c_2.Options options) {
        this.a = options;
    }
}
