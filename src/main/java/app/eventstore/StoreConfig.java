package app.eventstore;

public final class StoreConfig {
    /** The most events one load returns. */
    public final int loadBatchSize;

    public StoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
