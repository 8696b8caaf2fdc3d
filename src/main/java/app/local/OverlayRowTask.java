/*
 * Runnable that turns one stored overlay blob and its batch id into an Overlay through the cache
 * bridge, then records it in a shared map keyed by the mutation's document key.
 */
package app.local;

import app.mutation.Overlay;
import app.plugins.bridge.PluginBridge;

import java.util.Map;

// Parses one stored overlay and puts it into the map under its document key.
public final class OverlayRowTask implements Runnable {
    private final PluginBridge cache;
    private final byte[] blob;
    private final int batchId;
    private final Map<Object, Object> map;

    public OverlayRowTask(PluginBridge cache, byte[] blob, int batchId, Map<Object, Object> map, int kind) {
        this.cache = cache;
        this.blob = blob;
        this.batchId = batchId;
        this.map = map;
    }

    @Override
    public void run() {
        Overlay overlay = cache.parseOverlay(batchId, blob);
        // The lock lets several such tasks fill one map; a later overlay with the same key
        // replaces the earlier one.
        synchronized (map) {
            map.put(overlay.mutation.key, overlay);
        }
    }
}
