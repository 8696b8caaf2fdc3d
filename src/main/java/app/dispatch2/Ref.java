package app.dispatch2;

/** A labelled reference inside a document's detail. */
public class Ref {
    public String label;
}
