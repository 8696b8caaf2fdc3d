package app.encoder;

/** Encodes one value into the context of the encoder it is registered with. */
public interface ObjectEncoder {
    void encode(Object value, Object context);
}
