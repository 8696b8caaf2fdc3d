/*
 * Presents the entries of a FrozenMap as a read-only set whose size is fixed at 1. Membership is
 * checked against the map itself, and iteration and array copying both go through one
 * EntryListView, created on first use.
 */
package app.dispatch2;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends FrozenSet {
    public final transient Object[] keyAndValue;
    public final transient FrozenMap map;
    public final transient int count;

    public EntrySetView(FrozenMap map, Object[] keyAndValue) {
        this.map = map;
        this.keyAndValue = keyAndValue;
        this.count = 1;
    }

    @Override
    public final boolean contains(Object p) {
        if (p instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) p;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A match needs a non-null value equal to the map's value for that key, so an entry
            // with a null value is never reported as contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] array) {
        FrozenList cache = this.cachedList;
        // Created lazily and then reused, so copyIntoArray and iterator work on the same list
        // instance.
        if (cache == null) {
            cache = new EntryListView(this);
            this.cachedList = cache;
        }
        return cache.copyIntoArray(offset, array);
    }

    @Override
    public final Iterator iterator() {
        FrozenList cache = this.cachedList;
        if (cache == null) {
            cache = new EntryListView(this);
            this.cachedList = cache;
        }
        return cache.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
