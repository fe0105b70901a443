/* Stand-in for androidx's LiveData Observer; only registered here. */
package androidx.lifecycle;

public interface D_2 {
}
