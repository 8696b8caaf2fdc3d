/*
 * Called once per cursor row whose first column is a target id. Ids missing from activeTargets are
 * removed from the target cache and counted in removed[0], a one-element array that the caller
 * reads back.
 */
package app.tasks;

import android.database.Cursor;
import android.util.SparseArray;

import util.Consumer;

// For each target_id row: removes the target unless it is active, and counts the removals.
public final class TargetRowHandler implements Consumer {
    private final TargetCache targetCache;
    private final SparseArray<?> activeTargets;
    private final int[] removed;

    public TargetRowHandler(TargetCache targetCache, SparseArray<?> activeTargets, int[] removed, int kind) {
        this.targetCache = targetCache;
        this.activeTargets = activeTargets;
        this.removed = removed;
    }

    @Override
    public void accept(Object value) {
        int targetId = ((Cursor) value).getInt(0);
        if (activeTargets.get(targetId) == null) {
            // Lowers targetCount without saving it.
            targetCache.removeTarget(targetId);
            removed[0]++;
        }
    }
}
