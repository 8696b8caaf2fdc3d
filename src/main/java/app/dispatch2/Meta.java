package app.dispatch2;

/** A typed key and value of a scanned document. */
public class Meta {
    public String key;
    public String value;
    public int type;
}
