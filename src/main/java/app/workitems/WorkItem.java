package app.workitems;

/** One queued piece of work. */
public final class WorkItem {
    public final Runnable task;

    public WorkItem(Runnable task) {
        this.task = task;
    }
}
