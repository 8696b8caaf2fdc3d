package app.core;

import java.util.Map;

/** The values every request built from it carries. */
public final class RequestConfig {
    public final Map<String, Object> values;

    public RequestConfig(Map<String, Object> values) {
        this.values = values;
    }
}
