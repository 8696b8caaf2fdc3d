package app.shared;

/** What a shared usage event reports: its type and the details of the library that sent it. */
public final class SharedEventPayload {
    public SharedEventType eventType;
    public final Object details;

    public SharedEventPayload(Object details) {
        this.details = details;
    }
}
