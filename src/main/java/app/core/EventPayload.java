package app.core;

/** What a usage event reports: its type and the details of the library that sent it. */
public final class EventPayload {
    public app.dispatch2.EventType type;
    public final Object details;

    public EventPayload(Object details) {
        this.details = details;
    }
}
