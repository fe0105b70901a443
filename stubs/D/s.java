/* Stand-in for a camera frame's info: Y is the frame's result metadata. */
package D;

public final class s {
    public final Object Y;

    public s(Object metadata) {
        this.Y = metadata;
    }
}
