/* Stand-in for a preconditions helper: a(message, condition) throws IllegalArgumentException when false. */
package w0;

public final class c_2 {
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
