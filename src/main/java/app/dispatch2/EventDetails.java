package app.dispatch2;

/** The library that reports a usage event; its version may be missing. */
public final class EventDetails {
    public final String version;

    public EventDetails(String version) {
        this.version = version;
    }
}
