/* Stand-in for Flutter's DartExecutor: b0 is the binary messenger it exposes. */
package l;

public final class j_2 {
    public final Object b0;

    public j_2(Object messenger) {
        this.b0 = messenger;
    }
}
