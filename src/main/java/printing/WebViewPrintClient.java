/*
 * Waits for a WebView to finish loading, then lays its content out for printing with the job's
 * media size and margins at 600 by 600 dpi. The WebView's own print adapter is created only at
 * that point. onLayout is then called on it directly, with a PdfLayoutCallback that holds the
 * job's context, a kind 3 PrintCallbackTask wrapping this client, and the adapter.
 */
package printing;

import callbacks.PrintCallbackTask;

import pdf.PdfLayoutCallback;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewPrintClient extends WebViewClient {
    public final PrintJob job;
    public final PrintAttributes.MediaSize mediaSize;
    public final PrintAttributes.Margins margins;
    public final WebView webView;

    public WebViewPrintClient(PrintJob printJob, PrintAttributes.MediaSize mediaSize, PrintAttributes.Margins margins, WebView webView) {
        this.job = printJob;
        this.mediaSize = mediaSize;
        this.margins = margins;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(this.mediaSize).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(this.margins).build();
        PrintDocumentAdapter adapter = this.webView.createPrintDocumentAdapter("printing");
        Context context = this.job.context;
        PrintCallbackTask callbackTask = new PrintCallbackTask(3, this);
        // No old attributes, cancellation signal or extras are passed, so nothing here can cancel
        // the layout.
        adapter.onLayout(null, printAttributes, null, new PdfLayoutCallback(context, callbackTask, adapter), null);
    }
}
