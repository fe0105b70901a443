/* Stand-in for the transport runtime's Uploader factory: keeps the providers it is given, in order (a to g). */
package n;

public final class u1_2 {
    public final h.a_2 a;
    public final S3.a_2 b;
    public final S3.a_2 c;
    public final A1.f d;
    public final S3.a_2 e;
    public final S3.a_2 f;
    public final S3.a_2 g;

    public u1_2(h.a_2 context, S3.a_2 backendRegistry, S3.a_2 eventStore, A1.f workScheduler,
            S3.a_2 executor, S3.a_2 guard, S3.a_2 clientHealth) {
        this.a = context;
        this.b = backendRegistry;
        this.c = eventStore;
        this.d = workScheduler;
        this.e = executor;
        this.f = guard;
        this.g = clientHealth;
    }
}
