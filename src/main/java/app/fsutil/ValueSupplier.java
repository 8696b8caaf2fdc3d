package app.fsutil;

// Gives a value.
public interface ValueSupplier {
    Object get();
}
