package app.layout;

/** A width in a unit, with an extra value. */
public class Extent {
    public final int width;
    public final int unit;
    public final int extra;

    public Extent(int width, int unit, int extra) {
        this.width = width;
        this.unit = unit;
        this.extra = extra;
    }
}
