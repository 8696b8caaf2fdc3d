package app.requests;

import java.util.HashMap;
import java.util.Map;

/** One request, with its own copy of the config's values. */
public final class RequestWrapper {
    public final HashMap<String, Object> values;

    public RequestWrapper(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }
}
