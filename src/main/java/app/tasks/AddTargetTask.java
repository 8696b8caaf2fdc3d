/*
 * Saves a named query into the bundle cache and, when the query's read time is newer than the
 * target's snapshot version, first moves the target to that version. In that case the updated
 * target data goes into both the id map and the target cache, and the cache's matching keys for
 * the target are replaced by source.
 */
package app.tasks;

import bundle.NamedQuery;
import collection.SortedKeySet;
import model.SnapshotVersion;

// Saves a named query; when its read time is newer than the target's, the target's matching keys are replaced.
public final class AddTargetTask implements Runnable {
    public final SortedKeySet source;
    public final NamedQuery namedQuery;
    public final int targetId;
    public final TargetState target;
    public final TargetData targetData;

    public AddTargetTask(TargetState target, NamedQuery namedQuery, TargetData targetData, int targetId, SortedKeySet source) {
        this.target = target;
        this.namedQuery = namedQuery;
        this.targetData = targetData;
        this.targetId = targetId;
        this.source = source;
    }

    @Override
    public final void run() {
        NamedQuery namedQuery = this.namedQuery;
        SnapshotVersion readTime = namedQuery.readTime;
        // Only a strictly newer read time updates the target; equal times skip the block but the
        // query is still saved below.
        if (readTime.compareTo(this.targetData.snapshotVersion) > 0) {
            TargetData updatedTargetData = this.targetData.withResumeToken(com.google.protobuf.ByteString.EMPTY, readTime);
            this.target.targetDataById.append(this.targetId, updatedTargetData);
            TargetCache targetCache = this.target.targetCache;
            targetCache.updateTargetData(updatedTargetData);
            // Removing before adding leaves the target matching exactly the keys in source, with
            // none of its earlier keys kept.
            targetCache.removeMatchingKeysForTargetId(this.targetId);
            targetCache.addMatchingKeys(this.source, this.targetId);
        }
        this.target.bundleCache.saveNamedQuery(namedQuery);
    }
}
