/* Stand-in for Flutter's MethodChannel.MethodCallHandler: the plugin side of a channel. */
package H3;

public interface n_2 {
    void onMethodCall(m_2 call, o_2 result);
}
