/* Stand-in for the transport runtime's schema version factory: keeps the kind and the context. */
package B;

public final class f implements S3.a_2 {
    public final int kind;
    public final h.a_2 a;

    public f(int kind, h.a_2 context) {
        this.kind = kind;
        this.a = context;
    }
}
