package app.pools;

// Creates a pooled object when the pool has none.
public interface Factory {
    Object create();
}
