// Small working replacement for the outside Firestore aggregate query, written from its callers:
// the query a snapshot is taken of; it carries nothing the callers read.
package com.google.firebase.firestore;

public class AggregateQuery {
}
