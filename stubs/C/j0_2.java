/* Stand-in for a camera request's metadata; callers only pass it on, so it holds nothing. */
package C;

public final class j0_2 {
}
