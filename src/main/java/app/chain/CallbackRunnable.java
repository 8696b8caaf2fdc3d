/*
 * Blocks on the future, then passes its value to onSuccess, or its failure to onError, and calls
 * only one of the two.
 */
package app.chain;

import app.futures.Handler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Kind 0: hands the outcome of a finished future to its callback. */
public class CallbackRunnable implements Runnable {
    public final Future<?> future;
    public final int kind;
    public final Handler callback;

    public CallbackRunnable(Future<?> future, int kind, Handler callback) {
        this.future = future;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped, so the handler receives the exception the task
            // itself threw.
            callback.onError(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            // A cancelled future throws CancellationException, which is a RuntimeException, so
            // cancellation is reported here as well.
            callback.onError(e);
            return;
        }
        callback.onSuccess(value);
    }
}
