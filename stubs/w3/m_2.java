/* Stand-in for Flutter's FlutterFragment: T0 is its delegate, whose g tells an injected engine. */
package w3;

public final class m_2 {
    public final Delegate T0 = new Delegate();

    /** Stand-in for FlutterActivityAndFragmentDelegate. */
    public static final class Delegate {
        public boolean g;
    }
}
