/* Stand-in for the transport runtime's event to be sent; the scheduler passes it through a backend. */
package v1;

public final class h_2 {
}
