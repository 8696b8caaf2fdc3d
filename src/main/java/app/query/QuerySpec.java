package app.query;

import app.model.Doc;
import app.model.Path;

// A query for the documents of the collection at path.
public class QuerySpec {
    public final Path path;

    public QuerySpec(Path path) {
        this.path = path;
    }

    // True for an existing document directly in the collection.
    public boolean matches(Doc document) {
        return document.isFoundDocument() && document.key.collectionPath().equals(path);
    }
}
