package app.prefs;

/** A stored list value with its encoding; value is given only for JSON-encoded lists. */
public class Encoded {
    public final String value;
    public final Encoding type;

    public Encoded(String value, Encoding type) {
        this.value = value;
        this.type = type;
    }
}
