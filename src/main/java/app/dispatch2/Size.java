package app.dispatch2;

/** The size of a scanned document. */
public class Size {
    public int width;
    public int extra;
}
