/*
 * Adapts an iterator of map entries into an iterator of their keys; remove is not overridden, so
 * Iterator's default throws UnsupportedOperationException.
 */
package support;

import java.util.Iterator;
import java.util.Map;

// Iterates the keys of a map entry iterator.
public final class WrappedIterator implements Iterator<Object> {
    public final Object delegate;

    public WrappedIterator(Iterator<? extends Map.Entry<?, ?>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return ((Iterator<?>) delegate).hasNext();
    }

    @Override
    public Object next() {
        return ((Map.Entry<?, ?>) ((Iterator<?>) delegate).next()).getKey();
    }
}
