package app.dispatch2;

import java.util.Arrays;
import java.util.Objects;

/** Collects tags into an array that grows by about half when full. */
public final class TagListBuilder {
    private Object[] elements;
    private int count;

    public TagListBuilder(int capacity) {
        this.elements = new Object[capacity];
    }

    public void add(String tag) {
        Objects.requireNonNull(tag);
        if (count == elements.length) {
            elements = Arrays.copyOf(elements, count + (count >> 1) + 1);
        }
        elements[count++] = tag;
    }

    public TagList build() {
        return new TagList(count, elements);
    }
}
