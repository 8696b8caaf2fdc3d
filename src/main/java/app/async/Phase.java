package app.async;

// What a delayed task on the queue is for.
public enum Phase {
    INDEX_BACKFILL
}
