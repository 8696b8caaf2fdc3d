package collection;

import support.WrappedIterator;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

// An immutable set of document keys in key order.
public final class SortedKeySet implements Iterable<Object> {
    private final TreeMap<Object, Boolean> keys = new TreeMap<>();

    public SortedKeySet(Collection<?> keys) {
        for (Object key : keys) {
            this.keys.put(key, Boolean.TRUE);
        }
    }

    // Walks the keys through their map entries.
    @Override
    public Iterator<Object> iterator() {
        return new WrappedIterator(keys.entrySet().iterator());
    }
}
