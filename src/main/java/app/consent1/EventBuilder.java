package app.consent1;

import android.os.Bundle;

/** Builds a measurement event; an event without a name is not built. */
public final class EventBuilder {
    public EventParcel build(String name, Bundle params, String origin, long timestampMillis, boolean copyParams) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return new EventParcel(name, copyParams && params != null ? new Bundle(params) : params, origin, timestampMillis);
    }
}
