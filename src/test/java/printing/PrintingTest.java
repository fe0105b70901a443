/*
 * Tests the print-job helpers, whose outgoing calls are collected in dart.toDart and checked for
 * method name and job number. The tests cover page and error notices, a rasterizing task that must
 * end the job with an error and leave the cache empty when the page index is out of range, and the
 * replies that finish or fail a layout. They also check that a WebView page is printed into the
 * job's document data, and that kind 2 sends an error reply.
 */
package printing;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.*;
import android.webkit.WebView;

import G3.o_2;
import H3.m_2;
import H3.p_2;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import printplugin.PrintPluginHolder;
import r.v_2;
import results.PrintRequestHandler;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    /**
     * The job is numbered 7, which sent checks on every call, and named "doc", which the finished
     * layout reports.
     */
    final v_2 dart = new v_2(null);
    final PrintJob job = new PrintJob(RuntimeEnvironment.getApplication(), new PrintPluginHolder(new p_2(dart, "printing")), 7, "doc");
    final List<Object> seen = new ArrayList<>();
    /**
     * Two bytes are enough, since the tests compare them only by identity or content.
     */
    final byte[] pdf = {'%', 'P'};

    /**
     * Returns one argument of the i-th sent call after checking its method name and that it
     * carries job 7.
     */
    Object sent(int i, String method, String key) {
        m_2 call = dart.toDart.get(i);
        assertEquals(method, call.a);
        assertEquals(7, (int) call.a("job"));
        return call.a(key);
    }

    /** PdfRenderer needs a real descriptor and pdfium, which Robolectric lacks: the posts run. */
    @Test
    public void rasterSendsEachPageThenTheJobEnd() {
        // The page notice sends the buffer's bytes with height 2; the error notice then finishes
        // the job with its message as the error.
        new PageRasterizedNotifier(job, ByteBuffer.wrap(pdf), 1, 2).run();
        new ErrorNotifier(job, "file not in PDF format or corrupted", 0).run();
        assertSame(pdf, sent(0, "onPageRasterized", "image"));
        assertEquals(2, sent(0, "onPageRasterized", "height"));
        assertEquals("file not in PDF format or corrupted", sent(1, "onJobFinished", "error"));
    }

    /** Stands in for pdfium: a document of one page. */
    @Implements(PdfRenderer.class)
    public static class OnePagePdf {
        static boolean closed;
        ParcelFileDescriptor input;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
            this.input = input;
        }

        @Implementation
        protected int getPageCount() {
            return 1;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Every page fails to open, so the task's request for page 1, past the single page,
            // ends in this error.
            throw new IllegalArgumentException("Invalid page index");
        }

        @Implementation
        protected void close() throws Exception {
            // Closes the descriptor the renderer was given before marking it closed.
            input.close();
            closed = true;
        }
    }

    @Test
    @Config(shadows = OnePagePdf.class)
    public void rasterEndsTheJobWithAnErrorForAPagePastTheEnd() {
        // Idling the main looper runs what the task posted there, before the job's end, the
        // renderer's close and the empty cache directory are checked.
        new BackgroundTask(job, pdf, new ArrayList<>(List.of(1)), 1.0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid page index", sent(0, "onJobFinished", "error"));
        assertTrue(OnePagePdf.closed);
        assertEquals(0, job.context.getCacheDir().list().length);
    }

    @Test
    public void layoutReplyFinishesOrFailsTheLayout() {
        job.layoutResultCallback = new PrintDocumentAdapter.LayoutResultCallback() {
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                seen.add(info.getName() + info.getContentType() + changed);
            }

            public void onLayoutFailed(CharSequence error) {
                seen.add(error);
            }
        };
        // The four replies must add, in order, the finished layout "doc" with content type 0 and
        // changed true, then "Unknown data received", "bad" and "notImplemented".
        new PrintResultWrapper(0, job).c(pdf);
        assertSame(pdf, job.documentData);
        new PrintResultWrapper(0, job).c("x");
        new PrintResultWrapper(0, job).b("E", "bad", null);
        new PrintResultWrapper(0, job).a();
        assertEquals("[doc0true, Unknown data received, bad, notImplemented]", seen.toString());
        CountDownLatch latch = new CountDownLatch(3);
        // With kind 1, the three replies together must bring the latch from 3 to 0.
        PrintResultWrapper other = new PrintResultWrapper(1, latch);
        other.c(pdf);
        other.b("E", "bad", null);
        other.a();
        assertEquals(0, latch.getCount());
    }

    /** Chromium's print adapter is not here: the test's adapter lays out and writes a PDF. */
    @Test
    public void htmlPageIsLaidOutWrittenAndHandedToTheJob() {
        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            public void onLayout(PrintAttributes old, PrintAttributes now, CancellationSignal s, LayoutResultCallback cb, Bundle b) {
                seen.add(now.getResolution().getHorizontalDpi());
                cb.onLayoutFinished(new PrintDocumentInfo.Builder("p").build(), true);
            }

            public void onWrite(PageRange[] pages, ParcelFileDescriptor fd, CancellationSignal s, WriteResultCallback cb) {
                try {
                    new FileOutputStream(fd.getFileDescriptor()).write(pdf);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                cb.onWriteFinished(pages);
            }
        };
        WebView view = new WebView(job.context) {
            public PrintDocumentAdapter createPrintDocumentAdapter(String name) {
                return adapter;
            }
        };
        // With A4 and no margins, finishing the page must lay it out at 600 dpi, put the written
        // bytes into the job, finish with no error and leave the cache directory empty.
        new WebViewPrintClient(job, PrintAttributes.MediaSize.ISO_A4, PrintAttributes.Margins.NO_MARGINS, view).onPageFinished(view, "about:blank");
        assertEquals("[600]", seen.toString());
        assertArrayEquals(pdf, job.documentData);
        assertNull(sent(0, "onJobFinished", "error"));
        assertEquals(0, job.context.getCacheDir().list().length);
    }

    @Test
    public void kind2SendsTheErrorReply() {
        o_2 reply = new o_2();
        // Kind 2 must build the reply text from "PRINT" and "failed" and pass 5 as its value.
        new BackgroundTask(new PrintRequestHandler(reply), "PRINT", "failed", 5, 2).run();
        assertEquals("error PRINT: failed", reply.toString());
        assertEquals(5, reply.value);
    }
}
