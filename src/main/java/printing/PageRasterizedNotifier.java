/*
 * Carries one rasterized page to the thread it is posted on. When run, it packs the page's pixels,
 * size and the job id into a map and passes the map, under the name onPageRasterized, to a on the
 * plugin holder's channel.
 */
package printing;

import printplugin.PrintPluginHolder;

import H3.p_2;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class PageRasterizedNotifier
implements Runnable {
    public final PrintJob job;
    public final ByteBuffer buffer;
    public final int width;
    public final int height;

    public PageRasterizedNotifier(PrintJob printJob, ByteBuffer byteBuffer, int width, int height) {
        this.job = printJob;
        this.buffer = byteBuffer;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        PrintPluginHolder printPluginHolder = this.job.printPlugin;
        // array() returns the whole backing array even though copyPixelsToBuffer left the position
        // at the end. This works only because the buffer was allocated on the heap.
        byte[] array = this.buffer.array();
        HashMap<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("image", array);
        arguments.put("width", this.width);
        arguments.put("height", this.height);
        arguments.put("job", this.job.jobId);
        ((p_2) printPluginHolder.channel).a("onPageRasterized", arguments, null);
    }
}
