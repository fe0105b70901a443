/*
 * Runnable that reports the end of a print job to the job's plugin through onJobFinished, with the
 * error message or null on success.
 */
package printing;

public final class ErrorNotifier implements Runnable {
    public final int kind;
    public final PrintJob job;
    public final String message;

    public ErrorNotifier(PrintJob printJob, String message, int kind) {
        this.kind = kind;
        this.job = printJob;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.job.printPlugin.onJobFinished(this.job, this.message);
                return;
            }
            // Kind 0 falls out of the switch into the same onJobFinished call that the default
            // branch makes.
            case 0: 
        }
        this.job.printPlugin.onJobFinished(this.job, this.message);
    }
}
