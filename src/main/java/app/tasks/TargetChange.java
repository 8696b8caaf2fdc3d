/*
 * Holds one target's change: the keys added to it, the keys removed from it and a current flag,
 * all fixed at construction.
 */
package app.tasks;

import collection.SortedKeySet;

public final class TargetChange {
    public final SortedKeySet addedKeys;
    public final boolean current;
    public final SortedKeySet removedKeys;
    public final int targetId;

    public TargetChange(int targetId, boolean current, SortedKeySet addedKeys, SortedKeySet removedKeys) {
        this.targetId = targetId;
        this.current = current;
        this.addedKeys = addedKeys;
        this.removedKeys = removedKeys;
    }
}
