package app.json;

/** The JSON encoder's defaults are the same as the other encoder's. */
public final class JsonDefaults extends app.cleaner.EncoderDefaults {
}
