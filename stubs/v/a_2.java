/* Stand-in for the transport runtime's backend registry factory: keeps the kind and what it is built from. */
package v;

public final class a_2 implements S3.a_2 {
    public final int kind;
    public final h.a_2 a;
    public final r.v_2 b;

    public a_2(int kind, h.a_2 context, r.v_2 creationContext) {
        this.kind = kind;
        this.a = context;
        this.b = creationContext;
    }
}
