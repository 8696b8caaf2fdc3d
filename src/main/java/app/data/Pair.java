package app.data;

/** A value and the scheme it is in. */
public class Pair {
    public final String value;
    public final String scheme;

    public Pair(String value, String scheme) {
        this.value = value;
        this.scheme = scheme;
    }
}
