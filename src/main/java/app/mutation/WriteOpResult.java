package app.mutation;

import app.model.Version;

import java.util.List;

// The server's result for one write: the document's new version and any transform results.
public final class WriteOpResult {
    public final Version version;
    public final List<Object> transformResults;

    public WriteOpResult(Version version, List<Object> transformResults) {
        this.version = version;
        this.transformResults = transformResults;
    }
}
