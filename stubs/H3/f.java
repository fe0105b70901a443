/*
 * Stand-in for Flutter's BinaryMessenger. Without Dart there is no codec: calls and replies pass
 * as objects between the app's channels and whoever plays the Dart side.
 */
package H3;

public interface f {
    /** Keeps the app's handler for a channel; null removes it. */
    void setMethodCallHandler(String channel, n_2 handler);

    /** Sends a call from the app to the Dart side of a channel; reply may be null. */
    void invokeMethod(String channel, m_2 call, o_2 reply);
}
