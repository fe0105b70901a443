/* Stand-in for EmojiCompat's loader callback wrapper: forwards to the callback, then shuts the pool down. */
package I0;

import b2.Q_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class m_2 extends Q_2 {
    public final Q_2 a;
    public final ThreadPoolExecutor b;

    public m_2(Q_2 callback, ThreadPoolExecutor pool) {
        this.a = callback;
        this.b = pool;
    }

    @Override
    public void a(Throwable failure) {
        try {
            a.a(failure);
        } finally {
            b.shutdown();
        }
    }

    @Override
    public void b(Object font) {
        try {
            a.b(font);
        } finally {
            b.shutdown();
        }
    }
}
