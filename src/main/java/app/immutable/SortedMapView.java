/*
 * Holds its entries in a TreeMap sorted by key. Each put copies the whole tree into a new view, so
 * earlier views keep their entries.
 */
package app.immutable;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

// An immutable map in key order: put returns a new map with the entry added.
public final class SortedMapView implements Iterable<Map.Entry<Object, Object>> {
    private final TreeMap<Object, Object> entries;

    public SortedMapView() {
        this(new TreeMap<>());
    }

    private SortedMapView(TreeMap<Object, Object> entries) {
        this.entries = entries;
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public SortedMapView put(Object key, Object value) {
        // Copying before the insert leaves this view unchanged; e.g. putting b into {a} returns
        // {a, b} while this view stays {a}.
        TreeMap<Object, Object> copy = new TreeMap<>(entries);
        copy.put(key, value);
        return new SortedMapView(copy);
    }

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        // Entries come out in ascending key order.
        return entries.entrySet().iterator();
    }
}
