package app.dispatch2;

/** A typed group of values of a document summary. */
public class Group {
    public int type;
    public String[] values;
}
