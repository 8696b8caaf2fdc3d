/*
 * Copies the given metadata into its own HashMap, so addMetadata never changes the caller's map.
 * The payload array is passed on as it is.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** Builds an event record from another, with more metadata. */
public final class EventBuilder {
    private final String transportName;
    private final long timestampMillis;
    private final byte[] payload;
    private final Map<String, String> metadata;

    public EventBuilder(String transportName, long timestampMillis, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMillis = timestampMillis;
        this.payload = payload;
        this.metadata = new HashMap<>(metadata);
    }

    public EventBuilder addMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    /**
     * Gives the new record this builder's own metadata map, not a copy, so a later addMetadata
     * call on this builder also changes that map.
     */
    public app.runtime.EventRecord build() {
        return new app.runtime.EventRecord(transportName, timestampMillis, payload, metadata);
    }
}
