/* Stand-in for a pending camera-list request: b is the reply that gets the list or the error. */
package P;

import java.util.List;

public final class a_2 {
    public final Reply b;

    public a_2(Reply reply) {
        this.b = reply;
    }

    /** The reply side: B gets the cameras, onError the failure. */
    public interface Reply {
        void B(List cameras);

        void onError(Throwable t);
    }
}
