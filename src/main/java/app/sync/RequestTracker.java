package app.sync;

import app.collect.KeyedMap;

// The requests still waiting for an answer, by key.
public class RequestTracker {
    public final Object pending = new KeyedMap<String, Object>();
}
