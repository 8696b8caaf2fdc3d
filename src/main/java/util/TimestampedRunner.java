package util;

import java.util.concurrent.Executor;

/** Runs tasks on its delegate and keeps the time the last one started. */
public final class TimestampedRunner implements Executor {
    public final Executor delegate;
    public volatile long lastRunTime;

    public TimestampedRunner(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(new app.tasks.DispatchTask(this, 13, task));
    }
}
