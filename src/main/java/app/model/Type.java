package app.model;

// What a cached document is: nothing known yet, an existing document, a known absence, or a
// document known to exist whose contents are unknown.
public enum Type implements DocState {
    INVALID, FOUND_DOCUMENT, NO_DOCUMENT, UNKNOWN_DOCUMENT
}
