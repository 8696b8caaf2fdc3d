package app.local;

import app.model.Key;
import app.model.Path;
import app.mutation.Overlay;
import app.mutation.Value;

import java.util.HashMap;
import java.util.TreeSet;

// Overlays of one user: the pending write to apply over each cached document.
public interface OverlayCache {
    void writeOverlays(int batchId, HashMap<Key, Value> overlays);

    Overlay getOverlay(Key key);

    HashMap<Object, Object> getOverlays(TreeSet<Key> keys);

    HashMap<Object, Object> getOverlaysAfter(int sinceBatchId, int count, String collectionGroup);

    HashMap<Object, Object> getOverlaysSince(Path collection, int sinceBatchId);

    void removeOverlaysBatchBy(int batchId);
}
