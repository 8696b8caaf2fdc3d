package app.query;

import app.model.Path;

// The query type the remote document cache is queried with.
public final class QueryTarget extends QuerySpec {
    public QueryTarget(Path path) {
        super(path);
    }
}
