/* Stand-in for the camera state machine; only passed on here. */
package Z;

public final class l_2 {
}
