package app.query;

// Whether a query's limit keeps the first or the last results.
public enum LimitKind {
    LIMIT_TO_FIRST, LIMIT_TO_LAST
}
