package model;

import app.model.Path;

import java.io.Serializable;

// Key of a document: its full path, ordered by path. Key and DocKey are the same value under the
// names other files use.
public class DocumentKey implements Comparable<DocumentKey>, Serializable {
    public final Path path;

    public DocumentKey(Path path) {
        this.path = path;
    }

    // Path of the collection holding the document.
    public Path collectionPath() {
        return path.popLast();
    }

    @Override
    public int compareTo(DocumentKey other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
