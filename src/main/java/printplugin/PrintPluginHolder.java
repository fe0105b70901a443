package printplugin;

import printing.PrintJob;

import H3.p_2;

import java.util.HashMap;

/**
 * The printing plugin as its jobs see it: the channel on which their pages and their ends go to
 * the Dart side.
 */
public final class PrintPluginHolder {
    public final p_2 channel;

    public PrintPluginHolder(p_2 channel) {
        this.channel = channel;
    }

    /** Tells the Dart side that the job ended, with the error that ended it or null on success. */
    public void onJobFinished(PrintJob job, String error) {
        HashMap<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("job", job.jobId);
        arguments.put("error", error);
        this.channel.a("onJobFinished", arguments, null);
    }
}
