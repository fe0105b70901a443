/* Stand-in for the transport runtime's clock: keeps which clock (kind) it is. */
package J1;

public final class g_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}
