package core;

// How a document changed in a query's results.
public enum DocumentChangeType {
    REMOVED, ADDED, MODIFIED, METADATA
}
