package app.config;

/** Takes the encoder to use for each value type. */
public interface EncoderConfig {
    EncoderConfig registerFactory(Class<?> type, app.encoder.ObjectEncoder encoder);
}
