package app.wrap;

// Holds one value handed on to the code that uses it.
public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
