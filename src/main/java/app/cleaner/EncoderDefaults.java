package app.cleaner;

/** The encoder used for a type no encoder was registered for: it refuses the value. */
public class EncoderDefaults {
    public static final app.encoder.ObjectEncoder FALLBACK = (value, context) -> {
        throw new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
}
