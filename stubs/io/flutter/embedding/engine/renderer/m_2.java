/* Stand-in for Flutter's FlutterRenderer; nothing renders here. */
package io.flutter.embedding.engine.renderer;

public final class m_2 {
}
