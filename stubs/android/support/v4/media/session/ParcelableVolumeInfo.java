/* Stand-in for the support library's ParcelableVolumeInfo: five ints, read as W, Y, Z, a0, X. */
package android.support.v4.media.session;

public final class ParcelableVolumeInfo {
    public int W;
    public int X;
    public int Y;
    public int Z;
    public int a0;
}
