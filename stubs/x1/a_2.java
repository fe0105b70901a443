/* Stand-in for Dagger's DoubleCheck: a wraps a provider as the component's single-instance one. */
package x1;

public final class a_2 implements S3.a_2 {
    /** The provider it wraps. */
    public final S3.a_2 a;

    private a_2(S3.a_2 delegate) {
        this.a = delegate;
    }

    public static S3.a_2 a(S3.a_2 delegate) {
        return new a_2(delegate);
    }
}
