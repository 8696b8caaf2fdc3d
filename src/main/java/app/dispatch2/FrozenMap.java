package app.dispatch2;

import java.util.AbstractMap;
import java.util.Set;

/** An immutable one-entry map over an array holding its key and then its value. */
public final class FrozenMap extends AbstractMap<Object, Object> {
    public final Object[] keyAndValue;

    public FrozenMap(Object[] keyAndValue) {
        this.keyAndValue = keyAndValue;
    }

    @Override
    public Object get(Object key) {
        return keyAndValue[0].equals(key) ? keyAndValue[1] : null;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return (Set) new EntrySetView(this, keyAndValue);
    }
}
