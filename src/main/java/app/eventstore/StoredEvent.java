package app.eventstore;

/** An event as the store holds it: its row id and its transport context. */
public final class StoredEvent {
    public final long id;
    public final app.runtime.TransportContextImpl context;
    public final app.runtime.EventRecord event;

    public StoredEvent(long id, app.runtime.TransportContextImpl context, app.runtime.EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
