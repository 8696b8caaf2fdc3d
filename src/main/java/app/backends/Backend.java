package app.backends;

// A transport backend a delegate sends through.
public class Backend {
}
