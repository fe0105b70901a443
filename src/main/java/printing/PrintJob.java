package printing;

import printplugin.PrintPluginHolder;

import android.content.Context;
import android.print.PrintDocumentAdapter;

/**
 * One print job of the printing plugin: the context its work runs in, the plugin it reports to
 * under its id, and the document it prints.
 */
public final class PrintJob {
    public final Context context;
    public final PrintPluginHolder printPlugin;
    public final int jobId;
    public final String documentName;
    /** The PDF the job prints, set once the Dart side or an HTML conversion has made it. */
    public byte[] documentData;
    /** The framework's callback for the layout in progress; the Dart side's answer ends it. */
    public PrintDocumentAdapter.LayoutResultCallback layoutResultCallback;

    public PrintJob(Context context, PrintPluginHolder printPlugin, int jobId, String documentName) {
        this.context = context;
        this.printPlugin = printPlugin;
        this.jobId = jobId;
        this.documentName = documentName;
    }

    /** A failed answer fails the layout in progress with the message. */
    public void reportError(String message) {
        this.layoutResultCallback.onLayoutFailed(message);
    }
}
