package util;

import java.util.concurrent.Executor;

/** A SemaphoreExecutor whose tasks run as DispatchTask kind 14. */
public final class BoundedExecutor extends SemaphoreExecutor {
    public BoundedExecutor(int permits, Executor delegate) {
        super(permits, delegate, 14);
    }
}
