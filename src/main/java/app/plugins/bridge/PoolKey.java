package app.plugins.bridge;

// Lookup key of pooled arrays: their length and array class. KeyPool reuses these objects.
public final class PoolKey {
    public int size;
    public Class type;

    @Override
    public boolean equals(Object other) {
        return other instanceof PoolKey && ((PoolKey) other).size == size && ((PoolKey) other).type == type;
    }

    @Override
    public int hashCode() {
        return 31 * size + (type != null ? type.hashCode() : 0);
    }
}
