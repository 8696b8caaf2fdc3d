/*
 * Counts the tasks handed to execute, and each task releases a shared semaphore when it ends,
 * whether it succeeds or fails. run blocks until it holds one permit per counted task, then resets
 * the count for the next round. All batches share one pool.
 */
package app.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs row tasks on background threads; run() waits until every task handed to it has finished.
public final class Batch implements Executor {
    /**
     * With no core threads and a SynchronousQueue hand-off, each task takes an idle thread or a
     * new one, and a thread idle for 5 seconds ends.
     */
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 5, TimeUnit.SECONDS,
            new SynchronousQueue<>(), task -> {
                Thread thread = new Thread(task, "Batch");
                thread.setDaemon(true);
                return thread;
            });

    private final Semaphore finished = new Semaphore(0);
    private int started;

    @Override
    public void execute(Runnable task) {
        started++;
        POOL.execute(() -> {
            try {
                task.run();
            } finally {
                // Releasing in finally counts a throwing task as finished too, so run does not
                // wait on it.
                finished.release();
            }
        });
    }

    public void run() {
        // For example, three execute calls give started 3, and run returns after the third release
        // without reacting to interrupts.
        finished.acquireUninterruptibly(started);
        started = 0;
    }
}
