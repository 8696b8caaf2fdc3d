package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Shared helpers: field descriptors of encoders, cast failures and the manager of a service scope. */
public final class Util {
    private Util() {
    }

    /** A descriptor under construction: the property type mapped to its value. */
    public static <T> Map<Class<T>, Object> withProperty(Class<T> type, Object value) {
        Map<Class<T>, Object> properties = new HashMap<>();
        properties.put(type, value);
        return properties;
    }

    public static <K> Map<K, Object> buildDescriptor(Map<K, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static ClassCastException castError(Object value) {
        return new ClassCastException(value == null ? "null" : value.getClass().getName());
    }

    public static app.consent.AppMeasurementManager scopeOf(app.consent1.ServiceScope scope) {
        return scope.manager;
    }
}
