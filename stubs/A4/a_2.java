/* Stand-in for the transport runtime's event store factory: keeps the kind, the schema and its version. */
package A4;

public final class a_2 implements S3.a_2 {
    public final int kind;
    public final A0.g_2 a;
    public final S3.a_2 b;

    public a_2(int kind, A0.g_2 schema, S3.a_2 schemaVersion) {
        this.kind = kind;
        this.a = schema;
        this.b = schemaVersion;
    }
}
