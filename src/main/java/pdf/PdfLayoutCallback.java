/*
 * Turns a finished print layout into PDF bytes for a PrintCallbackTask. After layout, a temporary
 * file is created and opened read-write, the adapter writes all pages into it, and the write
 * callback reads the file back. Each path ends in task.onResult: bytes with a null error on
 * success, or null bytes with a message when file setup, writing or reading fails.
 */
package pdf;

import callbacks.PrintCallbackTask;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Carries a finished layout on: the adapter writes all pages into a temporary file in the cache
 * directory, and the file's bytes, or the error of either step, go to the task.
 */
public final class PdfLayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
    public final Context context;
    public final PrintCallbackTask task;
    public final PrintDocumentAdapter adapter;

    public PdfLayoutCallback(Context context, PrintCallbackTask task, PrintDocumentAdapter adapter) {
        this.context = context;
        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        final File file;
        final ParcelFileDescriptor descriptor;
        try {
            // A null suffix makes createTempFile use ".tmp".
            file = File.createTempFile("printing", null, this.context.getCacheDir());
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            this.task.onResult(null, e.getMessage());
            return;
        }
        this.adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                byte[] document = null;
                String error = null;
                try {
                    // Closing comes first; if it throws, the read is skipped and that message is
                    // reported with null bytes.
                    descriptor.close();
                    document = Files.readAllBytes(file.toPath());
                } catch (IOException e) {
                    error = e.getMessage();
                }
                // The file is removed on success and on read failure alike, before the task hears
                // the result.
                file.delete();
                PdfLayoutCallback.this.task.onResult(document, error);
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                file.delete();
                PdfLayoutCallback.this.task.onResult(null, String.valueOf(error));
            }
        });
    }

    @Override
    public void onLayoutFailed(CharSequence error) {
        // String.valueOf turns a null error into the text "null", so onResult still takes its
        // failure branch.
        this.task.onResult(null, String.valueOf(error));
    }
}
