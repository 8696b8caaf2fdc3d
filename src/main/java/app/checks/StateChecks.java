package app.checks;

/** State checks: a false condition throws IllegalStateException with the message. */
public class StateChecks {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
