package app.lang;

/** Equality and not-null checks; the other Checks classes extend this one. */
public class Checks extends NullChecks {
    public static boolean areEqual(Object first, Object second) {
        return same(first, second);
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T notNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
