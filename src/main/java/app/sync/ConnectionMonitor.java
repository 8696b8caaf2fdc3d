/*
 * Builds the local view of documents by reading cached remote documents and applying each key's
 * saved overlay on top. recalculateOverlays derives the overlays from the mutation queue: for each
 * key, the first batch found scanning back from the queue's end that writes to it supplies its
 * last write to that key, saved under that batch's id. getDocuments only reads the overlays
 * already in the cache. So a view shows pending writes only as far as overlays were recalculated
 * before it.
 */
package app.sync;

import app.local.OverlayCache;
import app.model.Doc;
import app.model.Key;
import app.mutation.Overlay;
import app.mutation.WriteBatchRecord;
import app.mutation.WriteOp;
import app.tasks.DocumentCache;
import app.tasks.MutationQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// The local documents view: cached remote documents with the pending writes of the overlays
// applied.
public final class ConnectionMonitor {
    public final DocumentCache documentCache;
    private final OverlayCache overlayCache;
    private final MutationQueue mutationQueue;

    public ConnectionMonitor(DocumentCache documentCache, OverlayCache overlayCache, MutationQueue mutationQueue) {
        this.documentCache = documentCache;
        this.overlayCache = overlayCache;
        this.mutationQueue = mutationQueue;
    }

    // Saves as each document's overlay the latest pending write to it, under that write's batch.
    public void recalculateOverlays(Map<Object, Object> documents) {
        for (Object key : documents.keySet()) {
            // Scans from the last batch backwards; the first batch that touches the key wins, and
            // break skips every batch before it.
            for (int i = mutationQueue.batches.size() - 1; i >= 0; i--) {
                WriteBatchRecord batch = mutationQueue.batches.get(i);
                WriteOp latest = null;
                // Within one batch, a later write to the same key replaces an earlier one.
                for (WriteOp mutation : batch.mutations) {
                    if (mutation.key.equals(key)) {
                        latest = mutation;
                    }
                }
                if (latest != null) {
                    // One single-entry map per key; a key with no write in any batch gets no
                    // overlay written.
                    HashMap<Key, app.mutation.Value> overlay = new HashMap<>();
                    overlay.put(latest.key, latest);
                    overlayCache.writeOverlays(batch.batchId, overlay);
                    break;
                }
            }
        }
    }

    public Map<Object, Object> getDocuments(Set<Key> keys) {
        HashMap<Object, Object> documents = documentCache.readRemoteDocuments(keys);
        for (Map.Entry<Object, Object> entry : documents.entrySet()) {
            Overlay overlay = overlayCache.getOverlay((Key) entry.getKey());
            // A key whose overlay lookup gives null keeps the cached document as read.
            if (overlay != null) {
                overlay.mutation.applyToLocalView((Doc) entry.getValue());
            }
        }
        return documents;
    }
}
