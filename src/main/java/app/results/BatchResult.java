package app.results;

// The server's acknowledgement of a write batch: the batch, the commit version, one result per
// write, the new stream token and the acknowledged version of each key.
public final class BatchResult {
    public final Object batch;
    public final Object commitVersion;
    public final Object mutationResults;
    public final Object streamToken;
    public final Object docVersions;

    public BatchResult(Object batch, Object commitVersion, Object mutationResults, Object streamToken, Object docVersions) {
        this.batch = batch;
        this.commitVersion = commitVersion;
        this.mutationResults = mutationResults;
        this.streamToken = streamToken;
        this.docVersions = docVersions;
    }
}
