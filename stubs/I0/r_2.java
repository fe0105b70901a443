/* Stand-in for EmojiCompat's font request config: a is its metadata loader. */
package I0;

public final class r_2 {
    public final j_2 a;

    public r_2(j_2 loader) {
        this.a = loader;
    }
}
