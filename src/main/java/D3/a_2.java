/*
 * Immutable holder that keeps its four constructor arguments, a Context, a c_2, an f and an m_2,
 * in fields a to d.
 */
package D3;

import H3.f;

import android.content.Context;

import io.flutter.embedding.engine.renderer.m_2;

import x3.c_2;

public final class a_2 {
    public final Context a;
    public final c_2 b;
    public final f c;
    public final m_2 d;

    public a_2(final Context context, final c_2 engine, final f messenger, final m_2 renderer) {
        this.a = context;
        this.b = engine;
        this.c = messenger;
        this.d = renderer;
    }
}
