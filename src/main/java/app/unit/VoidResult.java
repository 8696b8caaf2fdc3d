package app.unit;

/** The single value a function returns when it has nothing to return. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
