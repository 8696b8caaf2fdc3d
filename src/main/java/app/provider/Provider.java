package app.provider;

// Supplies a value for the request headers when asked.
public interface Provider {
}
