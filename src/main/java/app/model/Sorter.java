package app.model;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their values with the given comparator (kind 1, the only kind).
public final class Sorter implements Comparator<Object> {
    public final int kind;
    public final Comparator comparator;

    public Sorter(int kind, Comparator comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(((Map.Entry) a).getValue(), ((Map.Entry) b).getValue());
    }
}
