/*
 * Receives an outcome through three callbacks: b with a code, message and details, a with nothing,
 * and c with a result. It routes each outcome by kind. For kind 0 it drives a PrintJob: c takes a
 * byte array as the finished document and reports layout done, while any other result, b and a
 * report an error on the job. For any other kind every callback only releases a latch, so a
 * waiting thread wakes whatever the outcome.
 */
package printing;

import H3.o_2;

import android.print.PrintDocumentInfo;

import java.util.concurrent.CountDownLatch;

public final class PrintResultWrapper implements o_2 {
    // 0: target is a PrintJob; otherwise target is a CountDownLatch released on any result
    public final int kind;
    public final Object target;

    public PrintResultWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(String code, String message, Object details) {
        switch (this.kind) {
            case 0: {
                ((PrintJob) this.target).reportError(message);
                return;
            }
            default: {
                break;
            }
        }
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0: {
                ((PrintJob) this.target).reportError("notImplemented");
                return;
            }
            default: {
                break;
            }
        }
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void c(Object result) {
        switch (this.kind) {
            case 0: {
                PrintJob printJob = (PrintJob) this.target;
                // Any result that is not a byte array, null included, falls through to the error
                // below.
                if (result instanceof byte[]) {
                    printJob.documentData = (byte[]) result;
                    PrintDocumentInfo printDocumentInfo = new PrintDocumentInfo.Builder(printJob.documentName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                    // true tells the callback that the layout changed.
                    printJob.layoutResultCallback.onLayoutFinished(printDocumentInfo, true);
                    return;
                }
                printJob.reportError("Unknown data received");
                return;
            }
            default: {
                break;
            }
        }
        ((CountDownLatch) this.target).countDown();
    }
}
