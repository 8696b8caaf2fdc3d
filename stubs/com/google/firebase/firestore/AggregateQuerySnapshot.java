// Small working replacement for the outside Firestore aggregate snapshot, written from its callers:
// the query and its aggregate values keyed by name.
package com.google.firebase.firestore;

import java.util.Map;

public class AggregateQuerySnapshot {
    public final AggregateQuery query;
    public final Map data;

    public AggregateQuerySnapshot(AggregateQuery query, Map data) {
        this.query = query;
        this.data = data;
    }
}
