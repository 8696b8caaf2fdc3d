package app.core;

import java.util.concurrent.Executor;

// Runs queued tasks one after another on its executor.
public class AsyncQueue {
    private final Executor executor;

    public AsyncQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
