/*
 * Static helpers that throw NullPointerException with a message naming the null parameter or
 * expression, and compare two values where null equals only null.
 */
package app.lang;

/** Null checks for parameters and expression values, and null-safe equality. */
public class NullChecks {
    public static boolean same(Object first, Object second) {
        // A non-null first value decides through its equals, so same(null, null) is true and
        // same(null, x) is false.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
