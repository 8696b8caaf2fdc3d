package app.async;

import app.plugins.bridge.PluginBridge;

import support.Assert;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs tasks one at a time on its own thread, now or after a delay.
public final class Queue {
    // Delayed tasks scheduled and not yet run or cancelled.
    public final List<PluginBridge> delayedTasks = Collections.synchronizedList(new java.util.ArrayList<>());
    private volatile Thread thread;
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, task -> {
        thread = new Thread(task, "Queue");
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> enqueue(Runnable task) {
        return executor.submit(task);
    }

    // Runs task on the queue after delay milliseconds. The returned delayed task holds the
    // scheduled future; it leaves delayedTasks when it runs or is cancelled.
    public PluginBridge enqueueAfterDelay(Phase phase, long delay, Runnable task) {
        PluginBridge delayed = new PluginBridge(this, task);
        synchronized (delayed) {
            delayed.secondary = executor.schedule(() -> {
                synchronized (delayed) {
                    if (delayed.secondary == null) {
                        return;
                    }
                    delayed.clearScheduledFuture();
                }
                task.run();
            }, delay, TimeUnit.MILLISECONDS);
            delayedTasks.add(delayed);
        }
        return delayed;
    }

    public void verifyThread() {
        Assert.hardAssert("Not on the queue's thread: %s", Thread.currentThread() == thread, Thread.currentThread().getName());
    }
}
