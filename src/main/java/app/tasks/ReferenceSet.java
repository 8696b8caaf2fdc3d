package app.tasks;

import collection.SortedKeySet;

import java.util.HashMap;
import java.util.TreeSet;

import model.DocumentKey;

// Document keys referenced by each target id.
public final class ReferenceSet {
    private final HashMap<Integer, TreeSet<DocumentKey>> keysById = new HashMap<>();

    public void addReference(DocumentKey key, int targetId) {
        keysById.computeIfAbsent(targetId, id -> new TreeSet<>()).add(key);
    }

    // Removes and returns every key referenced by the target.
    public SortedKeySet removeReferencesForId(int targetId) {
        TreeSet<DocumentKey> keys = keysById.remove(targetId);
        return new SortedKeySet(keys == null ? new TreeSet<>() : keys);
    }
}
