package app.scheduling;

/** Uploads stored events; keeps the store of events and the store of drop counts it works on. */
public final class UploadWorker {
    public final Object eventStore;
    public final Object metricsStore;

    public UploadWorker(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
