package app.dispatch2;

/** A field's number and how the number is encoded. */
public final class ProtoFieldValue implements ProtoField {
    public final int tag;
    public final NumberEncoding encoding;

    public ProtoFieldValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
