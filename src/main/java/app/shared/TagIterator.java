/*
 * Walks any list from index 0 by calling size and get at each step; remove is Iterator's default.
 */
package app.shared;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Iterates an immutable tag list; it cannot remove. */
public final class TagIterator implements Iterator<Object> {
    private final List<?> list;
    private int position;

    public TagIterator(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        // Reads size on every call, so the list's current size bounds the walk.
        return position < list.size();
    }

    @Override
    public Object next() {
        // Past the end it throws, as Iterator requires.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }
}
