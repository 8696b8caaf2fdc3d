package app.errors;

/** Thrown when the current state is of no known kind. */
public final class StateException extends IllegalStateException {
    public StateException() {
        super("Unknown state");
    }
}
