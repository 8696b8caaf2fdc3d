package app.model;

import java.util.Comparator;
import java.util.Map;

// Comparator chosen by kind: kind 1 orders map entries by their values; any other kind orders the
// objects themselves, both with the given comparator.
public final class Sorter implements Comparator<Object> {
    public final int kind;
    public final Comparator comparator;

    public Sorter(int kind, Comparator comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 1) {
            return comparator.compare(((Map.Entry) a).getValue(), ((Map.Entry) b).getValue());
        }
        return comparator.compare(a, b);
    }
}
