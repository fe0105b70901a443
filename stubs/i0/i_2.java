/* Stand-in for a future's completer: a sets the value, c the failure; it keeps whichever came. */
package i0;

public final class i_2 {
    public volatile boolean done;
    public volatile Object value;
    public volatile Throwable failure;

    public void a(Object value) {
        this.value = value;
        done = true;
    }

    public void c(Throwable t) {
        this.failure = t;
        done = true;
    }
}
