/*
 * Turns a JobBase ending into a FutureCompleter outcome. JobBase.finish calls invoke with the
 * job's cause, and invoke does not look at kind.
 */
package app.deferred;

import app.coroutines.JobBase;

import concurrent.FutureCompleter;

import java.util.concurrent.CancellationException;

/** Kind 0: completes the completer as the job ended: with its result, cancelled, or failed. */
public class CompletionHandler {
    public final FutureCompleter completer;
    public final int kind;
    public final JobBase job;

    public CompletionHandler(FutureCompleter completer, int kind, JobBase job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }

    public void invoke(Throwable cause) {
        if (cause == null) {
            // A null cause means the job completed normally, so the job's stored value becomes the
            // result.
            completer.set(job.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.cancel(false);
        } else {
            completer.setException(cause);
        }
    }
}
