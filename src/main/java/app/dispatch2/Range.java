package app.dispatch2;

/** A span of a scanned document. */
public class Range {
    public int start;
    public int end;
}
