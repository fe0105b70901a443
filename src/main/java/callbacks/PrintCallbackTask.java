package callbacks;

import printing.PrintJob;
import printing.WebViewPrintClient;

/**
 * Takes the PDF a layout and write produced, or the error that stopped them. Kind 3, the one the
 * code makes, has a WebViewPrintClient as target, and its job gets the document.
 */
public final class PrintCallbackTask {
    public final int kind;
    public final Object target;

    public PrintCallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The document becomes the job's data on success; either way the job ends. */
    public void onResult(byte[] document, String error) {
        PrintJob job = ((WebViewPrintClient) this.target).job;
        if (error == null) {
            job.documentData = document;
        }
        job.printPlugin.onJobFinished(job, error);
    }
}
