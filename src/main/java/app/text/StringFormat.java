package app.text;

/** String joining helpers; the other StringFormat classes extend this one. */
public class StringFormat {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
