/* Stand-in for the transport runtime's WorkInitializer factory: keeps the providers it is given, in order (a to d). */
package X2;

public final class x_2 {
    public final S3.a_2 a;
    public final S3.a_2 b;
    public final A1.f c;
    public final S3.a_2 d;

    public x_2(S3.a_2 executor, S3.a_2 eventStore, A1.f workScheduler, S3.a_2 guard) {
        this.a = executor;
        this.b = eventStore;
        this.c = workScheduler;
        this.d = guard;
    }
}
