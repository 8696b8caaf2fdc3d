package app.dispatch2;

/** A coded value of a scanned document and the scheme it is in. */
public class Code {
    public String value;
    public String scheme;
}
