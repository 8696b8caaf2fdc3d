package app.dispatch2;

import java.util.AbstractMap;

/** The entries of an EntrySetView as a list: entry i is the key at 2i and the value after it. */
public final class EntryListView extends FrozenList {
    public final EntrySetView set;

    public EntryListView(EntrySetView set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        return new AbstractMap.SimpleImmutableEntry<>(set.keyAndValue[2 * index], set.keyAndValue[2 * index + 1]);
    }

    @Override
    public int size() {
        return set.count;
    }
}
