/* Stand-in for Camera2 interop's camera configuration: j tells whether it is active, a takes the config. */
package Z;

public final class c_2 {
    public final Options a;
    public volatile boolean j;

    public c_2(Options options) {
        this.a = options;
    }

    /** Where a config is applied: e applies it. */
    public interface Options {
        void e(J.B_2 config);
    }
}
