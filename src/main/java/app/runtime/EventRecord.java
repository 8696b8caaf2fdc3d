/*
 * Holds one event's transport name, time, payload and metadata, and turns them back into an
 * app.core.EventBuilder that carries the same four values.
 */
package app.runtime;

import java.util.Map;

/** An event to upload: its transport name, time, payload and metadata. */
public final class EventRecord {
    public final String transportName;
    public final long timestampMillis;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, long timestampMillis, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMillis = timestampMillis;
        this.payload = payload;
        this.metadata = metadata;
    }

    /**
     * Passes the same payload array and metadata map references to the builder's constructor.
     */
    public app.core.EventBuilder toBuilder() {
        return new app.core.EventBuilder(transportName, timestampMillis, payload, metadata);
    }
}
