/* Stand-in for the transport runtime's TransportRuntime factory: keeps the kind, scheduler, uploader and initializer. */
package n2;

public final class m_2 implements S3.a_2 {
    public final A1.d_2 a;
    public final n.u1_2 b;
    public final X2.x_2 c;
    public final int kind;

    public m_2(A1.d_2 scheduler, n.u1_2 uploader, X2.x_2 workInitializer, int kind) {
        this.a = scheduler;
        this.b = uploader;
        this.c = workInitializer;
        this.kind = kind;
    }
}
