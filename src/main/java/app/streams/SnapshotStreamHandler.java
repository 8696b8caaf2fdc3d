package app.streams;

/** Streams snapshots to an event sink until it is cancelled. */
public class SnapshotStreamHandler {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
