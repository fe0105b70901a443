/* Stand-in for Flutter's MethodChannel.Result: a = notImplemented, b = error, c = success. */
package H3;

public interface o_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object result);
}
