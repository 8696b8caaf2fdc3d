package support;

import java.util.Locale;

/** Internal assertions: a failed one throws with its formatted message. */
public class Assert {
    public static void hardAssert(String format, boolean condition, Object... args) {
        if (!condition) {
            throw fail(format, args);
        }
    }

    public static AssertionError fail(String format, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(Locale.ROOT, format, args));
    }
}
