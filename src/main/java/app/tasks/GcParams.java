package app.tasks;

// Garbage collection settings: the cache size in bytes at which collection runs, -1 to disable it.
public final class GcParams {
    public final long cacheSizeThreshold;

    public GcParams(long cacheSizeThreshold) {
        this.cacheSizeThreshold = cacheSizeThreshold;
    }
}
