package app.bundleproto;

// Stored form of a bundled query's limit: from the first or the last results.
public enum LimitTypeMessage {
    FIRST, LAST
}
