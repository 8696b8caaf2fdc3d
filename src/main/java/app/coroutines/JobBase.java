package app.coroutines;

import app.deferred.CompletionHandler;

import java.util.ArrayList;

/** A job that finishes once, with a value or a cause, and tells its completion handlers. */
public class JobBase {
    private final ArrayList<CompletionHandler> handlers = new ArrayList<>();
    private boolean done;
    protected Object value;
    protected Throwable cause;

    // onCancelling is kept for callers: this job has no separate cancelling phase.
    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        synchronized (handlers) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) {
            handler.invoke(cause);
        }
    }

    public Object getCompleted() {
        return value;
    }

    protected void finish(Object value, Throwable cause) {
        synchronized (handlers) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.cause = cause;
        }
        for (CompletionHandler handler : handlers) {
            handler.invoke(cause);
        }
    }
}
