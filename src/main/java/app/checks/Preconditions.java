package app.checks;

/** Argument checks: a value that must be present. */
public class Preconditions {
    public static <T> T check(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
