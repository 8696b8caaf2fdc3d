/*
 * A pair of final ints, start and end, set once.
 */
package app.geometry;

/** A start and end. */
public class Bounds {
    public final int start;
    public final int end;

    public Bounds(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
