package app.dispatch2;

/** A labelled weight of a scanned document. */
public class Tag {
    public String label;
    public int weight;
}
