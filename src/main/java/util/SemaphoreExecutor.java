package util;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/** Runs at most as many tasks at once as the semaphore has permits; a task holds one for its whole run. */
public class SemaphoreExecutor implements Executor {
    public final Semaphore semaphore;
    public final Executor delegate;
    private final int kind;

    public SemaphoreExecutor(int permits, Executor delegate) {
        this(permits, delegate, 12);
    }

    SemaphoreExecutor(int permits, Executor delegate, int kind) {
        this.semaphore = new Semaphore(permits);
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        semaphore.acquireUninterruptibly();
        delegate.execute(new app.tasks.DispatchTask(this, kind, task));
    }
}
