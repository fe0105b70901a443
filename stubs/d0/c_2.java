/* Stand-in for the transport runtime's schedule callback. */
package d0;

public interface c_2 {
}
