package app.local;

import app.immutable.SortedMapView;
import app.model.Path;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

// Index of the remote document cache: the parent paths of each collection id, and the latest
// document state reported for each key.
public final class CollectionIndex {
    private final HashMap<String, TreeSet<Path>> parents = new HashMap<>();
    public final HashMap<Object, Object> entries = new HashMap<>();

    // Records the parent of a collection path, e.g. rooms/a for rooms/a/messages.
    public void addParent(Path collectionPath) {
        parents.computeIfAbsent(collectionPath.lastSegment(), id -> new TreeSet<>()).add(collectionPath.popLast());
    }

    public Set<Path> parentsOf(String collectionId) {
        TreeSet<Path> found = parents.get(collectionId);
        return found == null ? Collections.emptySet() : found;
    }

    public void update(SortedMapView documents) {
        for (Map.Entry<Object, Object> entry : documents) {
            entries.put(entry.getKey(), entry.getValue());
        }
    }
}
