/* Stand-in for the transport runtime's TransportBackend: what the backend registry holds by name. */
package w1;

public interface g_2 {
}
