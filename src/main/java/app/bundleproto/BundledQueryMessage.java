/*
 * Holds the three stored fields of a bundled query behind getters. parseFrom rebuilds a message
 * from bytes through the base class's parse and casts the result.
 */
package app.bundleproto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a_2;

// Stored form of a bundled query: parent path, queried collection and limit type.
public final class BundledQueryMessage extends a_2 {
    private final String parent;
    private final String structuredQuery;
    private final LimitTypeMessage limitType;

    /**
     * saveNamedQuery fills parent with the target path minus its last segment, and structuredQuery
     * with that last segment.
     */
    public BundledQueryMessage(String parent, String structuredQuery, LimitTypeMessage limitType) {
        this.parent = parent;
        this.structuredQuery = structuredQuery;
        this.limitType = limitType;
    }

    public static BundledQueryMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        // Bad bytes raise InvalidProtocolBufferException, and a message of another type fails the
        // cast with ClassCastException.
        return (BundledQueryMessage) parse(bytes);
    }

    public String getParent() {
        return parent;
    }

    public String getStructuredQuery() {
        return structuredQuery;
    }

    public LimitTypeMessage getLimitType() {
        return limitType;
    }
}
