package app.model;

// The document key type every key value is created as.
public final class DocKey extends Key {
    public DocKey(Path path) {
        super(path);
    }
}
