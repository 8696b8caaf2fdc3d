package app.tasks;

import app.model.Doc;
import app.model.Key;
import app.model.Version;

import java.util.ArrayList;
import java.util.HashMap;

// Reads and writes of cached remote documents, as the local store uses them.
public interface DocumentCache {
    HashMap<Object, Object> readRemoteDocuments(Iterable<Key> keys);

    // The cached document for key; a key with no row gives an invalid document.
    Doc getOverlayFor(Key key);

    void writeDocument(Doc document, Version readTime);

    void removeDocuments(ArrayList<Key> keys);
}
