/*
 * Consumer for overlay query rows. For each cursor row it stores the batch id, collection path and
 * document id in one-element arrays shared with the caller, then has the cache bridge add the
 * row's overlay to the map.
 */
package app.local;

import android.database.Cursor;

import app.async.Batch;
import app.plugins.bridge.PluginBridge;

import util.Consumer;

import java.util.HashMap;

// Handles one overlay row (overlay_mutation, largest_batch_id, collection_path, document_id):
// remembers where it is and parses the overlay into the map.
public final class Sink implements Consumer {
    private final PluginBridge cache;
    /**
     * Each row overwrites these arrays, so after all rows are consumed the caller sees the last
     * row's values.
     */
    private final int[] lastBatchId;
    private final String[] lastPath;
    private final String[] lastDocumentId;
    private final Batch batch;
    private final HashMap<Object, Object> map;

    public Sink(PluginBridge cache, int[] lastBatchId, String[] lastPath, String[] lastDocumentId, Batch batch, HashMap<Object, Object> map) {
        this.cache = cache;
        this.lastBatchId = lastBatchId;
        this.lastPath = lastPath;
        this.lastDocumentId = lastDocumentId;
        this.batch = batch;
        this.map = map;
    }

    @Override
    public void accept(Object value) {
        Cursor row = (Cursor) value;
        // Columns 1 to 3 are read by index, so the query must select them in the order given
        // above, with the overlay at column 0.
        lastBatchId[0] = row.getInt(1);
        lastPath[0] = row.getString(2);
        lastDocumentId[0] = row.getString(3);
        cache.addOverlayRow(batch, map, row);
    }
}
