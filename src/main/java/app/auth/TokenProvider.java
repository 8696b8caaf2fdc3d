package app.auth;

// Supplies the tokens requests are sent with.
public interface TokenProvider {
}
