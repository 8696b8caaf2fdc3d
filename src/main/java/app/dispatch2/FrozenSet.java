package app.dispatch2;

import java.util.AbstractSet;

/** An immutable set; the list view its subclasses build of it is kept in cachedList. */
public abstract class FrozenSet extends AbstractSet<Object> {
    public transient FrozenList cachedList;

    public abstract int copyIntoArray(int offset, Object[] array);
}
