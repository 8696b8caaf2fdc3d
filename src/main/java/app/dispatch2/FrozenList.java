package app.dispatch2;

import java.util.AbstractList;

/** An immutable list: the inherited add, set and remove refuse. */
public abstract class FrozenList extends AbstractList<Object> {
    /** Copies the elements into array from offset on and returns the offset after the last. */
    public int copyIntoArray(int offset, Object[] array) {
        for (int i = 0; i < size(); i++) {
            array[offset++] = get(i);
        }
        return offset;
    }
}
