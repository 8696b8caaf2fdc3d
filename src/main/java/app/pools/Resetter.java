package app.pools;

// Clears an object before it goes back into its pool.
public interface Resetter {
    void reset(Object instance);
}
