package app.tasks;

import android.util.SparseArray;

import app.callbacks.SharedCallback;

import java.util.HashMap;

// The local store's targets and the parts that hold them. Every local store is created as a
// LocalStore, the name other code uses.
public class TargetState {
    public final persistence.Persistence persistence;
    // Active targets by id, and ids by target.
    public final SparseArray<TargetData> targetDataById = new SparseArray<>();
    public final HashMap<Object, Integer> targetIdByTarget = new HashMap<>();
    public final TargetCache targetCache;
    // Bundle metadata and named queries (kind 0 of SharedCallback).
    public final SharedCallback bundleCache;
    public final ReferenceSet localViewReferences = new ReferenceSet();
    public final MutationQueue mutationQueue = new MutationQueue();

    TargetState(Persistence persistence) {
        this.persistence = persistence;
        targetCache = persistence.targetCache;
        bundleCache = new SharedCallback(persistence, 0, null);
    }
}
