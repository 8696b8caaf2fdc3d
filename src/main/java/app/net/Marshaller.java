package app.net;

// Turns a header value into bytes and back.
public interface Marshaller {
    byte[] toBytes(Object value);

    Object parse(byte[] bytes);
}
