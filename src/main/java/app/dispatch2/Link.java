package app.dispatch2;

/** A link of a scanned document. */
public class Link {
    public int id;
    public String href;
    public String label;
    public String hint;
}
