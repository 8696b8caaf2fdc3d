package app.base;

/** An update kept until flush runs it; it runs at most once. */
public final class PendingUpdate {
    public Runnable update;

    public void flush() {
        Runnable pending = update;
        update = null;
        if (pending != null) {
            pending.run();
        }
    }
}
