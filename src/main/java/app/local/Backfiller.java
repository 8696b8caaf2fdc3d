package app.local;

// The index backfill: runs the given backfill work each time it is due.
public final class Backfiller {
    // Milliseconds from start until the first backfill, and between backfills.
    public static final long DELAY = 1000;

    private final Runnable work;

    public Backfiller(Runnable work) {
        this.work = work;
    }

    public void backfill() {
        work.run();
    }
}
