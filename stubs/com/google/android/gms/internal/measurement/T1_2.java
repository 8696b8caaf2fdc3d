// Stand-in for the map view: keeps the tile overlays added to it and draws nothing.
package com.google.android.gms.internal.measurement;

import app.maps.OverlayOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class T1_2 {
    public final ArrayList<OverlayOptions> overlays = new ArrayList<>();

    // Adds a tile overlay; the options stand for the placed overlay.
    public Object a(OverlayOptions options) {
        overlays.add(options);
        return options;
    }

    // Second role, an array pool's groups: values grouped by key, the least recently used group first.
    private final LinkedHashMap<Object, ArrayList<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public void D(Object key, Object value) {
        groups.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    // Takes the last value stored under key, or null.
    public Object E(Object key) {
        ArrayList<Object> group = groups.get(key);
        return group == null || group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    // Takes a value of the least recently used group, dropping groups left empty; null when none is left.
    public Object F() {
        for (Iterator<ArrayList<Object>> it = groups.values().iterator(); it.hasNext(); ) {
            ArrayList<Object> group = it.next();
            if (!group.isEmpty()) {
                return group.remove(group.size() - 1);
            }
            it.remove();
        }
        return null;
    }
}
