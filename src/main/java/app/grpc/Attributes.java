/*
 * Wraps a string-keyed map of values; EMPTY shares one empty map, and toString prints the map's
 * own text.
 */
package app.grpc;

import java.util.Collections;
import java.util.Map;

// Named values attached to a group of addresses.
public final class Attributes {
    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());

    private final Map<String, Object> data;

    /**
     * The map is kept as passed, not copied, so later changes to it show through.
     */
    public Attributes(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
