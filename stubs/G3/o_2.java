/*
 * Stand-in for the reply object Flutter's messenger hands to a channel handler. It keeps the one
 * answer it gets (success value, or error code, message and details, or not implemented) for the
 * Dart side to read.
 */
package G3;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class o_2 implements H3.o_2 {
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile boolean notImplemented;
    public volatile String errorCode;
    public volatile String errorMessage;
    public volatile Object value;

    @Override
    public void a() {
        notImplemented = true;
        reply();
    }

    @Override
    public void b(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        value = details;
        reply();
    }

    @Override
    public void c(Object result) {
        value = result;
        reply();
    }

    private void reply() {
        if (done.getCount() == 0) {
            throw new IllegalStateException("Reply already submitted");
        }
        done.countDown();
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    public boolean await(long millis) throws InterruptedException {
        return done.await(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        if (!isDone()) {
            return "no reply";
        }
        if (notImplemented) {
            return "not implemented";
        }
        return errorCode != null ? "error " + errorCode + ": " + errorMessage : "reply " + value;
    }
}
