/* Stand-in for the transport runtime's schedule callback: a null error means the event was scheduled. */
package d0;

public interface c_2 {
    void a(Exception error);
}
