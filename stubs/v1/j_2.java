/* Stand-in for the transport runtime's component: the providers UpdateInstallerPlugin.buildComponent wires. */
package v1;

public final class j_2 {
    /** Executor. */
    public S3.a_2 W;
    /** Context. */
    public h.a_2 X;
    /** Backend registry. */
    public S3.a_2 Y;
    /** Event store schema. */
    public A0.g_2 Z;
    /** Event store. */
    public S3.a_2 a0;
    /** Runtime. */
    public S3.a_2 b0;
}
