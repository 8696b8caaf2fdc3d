package app.shared;

/** The library that reports a shared usage event; its version may be missing. */
public final class SharedEventDetails {
    public final String version;

    public SharedEventDetails(String version) {
        this.version = version;
    }
}
