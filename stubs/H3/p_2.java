/* Stand-in for Flutter's MethodChannel: b sets the app's handler, a invokes a Dart-side method. */
package H3;

public final class p_2 {
    public final f messenger;
    public final String name;

    public p_2(f messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(n_2 handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void a(String method, Object arguments, o_2 reply) {
        messenger.invokeMethod(name, new m_2(method, arguments), reply);
    }
}
