/* Stand-in for CameraX's DynamicRange (encoding and bit depth); d is SDR, 8 bits. */
package J;

public final class B_2 {
    public static final B_2 d = new B_2(1, 8);

    public final int encoding;
    public final int bitDepth;

    public B_2(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof B_2 && ((B_2) o).encoding == encoding && ((B_2) o).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        return encoding * 31 + bitDepth;
    }

    @Override
    public String toString() {
        return "DynamicRange@{encoding=" + encoding + ", bitDepth=" + bitDepth + "}";
    }
}
