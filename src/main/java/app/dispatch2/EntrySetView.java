package app.dispatch2;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry set view that always reports exactly one entry. Its list view is built lazily and shared
 * by iterator and copyIntoArray.
 */
public final class EntrySetView extends FrozenSet {
    public final transient Object[] fixedSize;
    public final transient FrozenMap initialValue;
    public final transient int count;

    public EntrySetView(FrozenMap initialValue, Object[] state) {
        this.initialValue = initialValue;
        this.fixedSize = state;
        this.count = 1;
    }

    @Override
    public final boolean contains(Object p) {
        if (p instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) p;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals the map's value for that
            // key. An entry with a null value is never contained.
            if (value != null && value.equals(this.initialValue.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int listIterator, Object[] array) {
        FrozenList cache = this.cachedList;
        // Created on first use. Both iteration paths then reuse this one list.
        if (cache == null) {
            cache = new EntryListView(this);
            this.cachedList = cache;
        }
        return cache.copyIntoArray(listIterator, array);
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
