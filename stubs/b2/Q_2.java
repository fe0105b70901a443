/* Stand-in for EmojiCompat's metadata loader callback: b gets the loaded font, a the failure. */
package b2;

public abstract class Q_2 {
    public abstract void a(Throwable failure);

    public abstract void b(Object font);
}
