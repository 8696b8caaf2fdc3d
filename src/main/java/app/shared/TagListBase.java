package app.shared;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;

/** An immutable list; every empty one shares one iterator. */
public abstract class TagListBase extends AbstractList<Object> {
    public static final TagIterator EMPTY_ITERATOR = new TagIterator(Collections.emptyList());

    @Override
    public Iterator<Object> iterator() {
        return isEmpty() ? EMPTY_ITERATOR : new TagIterator(this);
    }
}
