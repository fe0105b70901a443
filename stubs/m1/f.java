/* Stand-in for a camera request callback; only passed on here. */
package m1;

public interface f {
}
