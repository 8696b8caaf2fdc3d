package app.model;

// Whether a document carries writes not yet confirmed by the server.
public enum Mutation {
    SYNCED, HAS_LOCAL_MUTATIONS, HAS_COMMITTED_MUTATIONS
}
