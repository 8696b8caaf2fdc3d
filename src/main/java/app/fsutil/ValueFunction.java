package app.fsutil;

// Maps one value to another.
public interface ValueFunction {
    Object apply(Object input);
}
