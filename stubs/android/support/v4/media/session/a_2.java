/* Stand-in for a class of the support media-session library; ParcelCreator only takes its class loader. */
package android.support.v4.media.session;

public final class a_2 {
}
