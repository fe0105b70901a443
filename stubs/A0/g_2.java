/* Stand-in for the transport runtime's event store schema factory: keeps the kind and the context. */
package A0;

public final class g_2 implements S3.a_2 {
    public final int kind;
    public final h.a_2 a;

    public g_2(int kind, h.a_2 context) {
        this.kind = kind;
        this.a = context;
    }
}
