package app.runtime;

/** Where events go: a backend, at a priority, with the backend's extras. */
public final class TransportContextImpl {
    public final String backendName;
    public final app.priority.EventPriority priority;
    public final byte[] extras;

    public TransportContextImpl(String backendName, app.priority.EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static app.merged.SharedBuilder builder() {
        return new app.merged.SharedBuilder();
    }
}
