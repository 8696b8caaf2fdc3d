package app.consent;

/** A check that runs on the task queue once its delay has passed; scheduling again restarts the delay. */
public abstract class ServiceTask implements Runnable {
    public final TaskQueue queue;

    public ServiceTask(TaskQueue queue) {
        this.queue = queue;
    }

    public abstract void checkIdle();

    @Override
    public final void run() {
        checkIdle();
    }

    public final void schedule(long delayMillis) {
        cancel();
        queue.handler.postDelayed(this, delayMillis);
    }

    public final void cancel() {
        queue.handler.removeCallbacks(this);
    }
}
