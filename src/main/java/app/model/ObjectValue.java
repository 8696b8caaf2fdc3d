package app.model;

import java.util.HashMap;
import java.util.Map;

// Field values of a document, by field name.
public final class ObjectValue {
    public final HashMap<String, Object> fields;

    public ObjectValue(Map<String, Object> fields) {
        this.fields = new HashMap<>(fields);
    }

    // The value in its stored form: the map of fields itself.
    public ObjectValue proto() {
        return this;
    }

    public ObjectValue mapValue() {
        return this;
    }

    public Map<String, Object> fieldsMap() {
        return fields;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectValue && fields.equals(((ObjectValue) o).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }
}
