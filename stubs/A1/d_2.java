/* Stand-in for the transport runtime's DefaultScheduler factory: keeps the providers it is given. */
package A1;

public final class d_2 {
    /** Executor. */
    public S3.a_2 W;
    /** Backend registry. */
    public S3.a_2 X;
    /** Event store. */
    public S3.a_2 Y;
    /** Synchronization guard. */
    public S3.a_2 Z;
    public f a0;
}
