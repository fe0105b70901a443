/*
 * Stand-in for EmojiCompat's font request metadata loader: a reads the font from its provider's
 * URI on executor b0 (set under lock Z) and hands the bytes or the failure to the callback.
 */
package I0;

import android.content.Context;
import android.net.Uri;

import b2.Q_2;

import java.io.InputStream;
import java.util.concurrent.Executor;

public final class q_2 implements j_2 {
    public final Object Z = new Object();
    public Executor b0;
    private final Context context;
    private final Uri font;

    public q_2(Context context, Uri font) {
        this.context = context;
        this.font = font;
    }

    @Override
    public void a(Q_2 callback) {
        Executor executor;
        synchronized (Z) {
            executor = b0;
        }
        executor.execute(() -> {
            byte[] bytes;
            try (InputStream in = context.getContentResolver().openInputStream(font)) {
                bytes = in.readAllBytes();
            } catch (Throwable t) {
                callback.a(t);
                return;
            }
            callback.b(bytes);
        });
    }
}
