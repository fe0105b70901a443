/* Stand-in for Flutter's MethodCall: field a is the method name, a(key) reads one argument. */
package H3;

import java.util.Map;

public final class m_2 {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        return b instanceof Map ? (T) ((Map<?, ?>) b).get(key) : null;
    }
}
