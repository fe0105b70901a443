/* Stand-in for Play services' TaskCompletionSource: b completes the task with a result. */
package j2;

public final class l_2 {
    public volatile boolean done;
    public volatile Object result;

    public void b(Object result) {
        this.result = result;
        done = true;
    }
}
