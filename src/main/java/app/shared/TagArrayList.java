/*
 * A read-only list over the first count slots of a backing array; slots past count cannot be
 * reached.
 */
package app.shared;

import java.util.Objects;

/** An immutable list over the first count elements of an array. */
public class TagArrayList extends TagListBase {
    public static final TagArrayList EMPTY = new TagArrayList(0, new Object[0]);

    private final int count;
    private final Object[] elements;

    public TagArrayList(int count, Object[] elements) {
        this.count = count;
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        // Bounds come from count, not the array length, so get(count) throws
        // IndexOutOfBoundsException even when the array is longer.
        Objects.checkIndex(index, count);
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
