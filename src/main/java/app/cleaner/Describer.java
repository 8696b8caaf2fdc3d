/*
 * Appends name=value pairs to a builder that starts with the object's simple class name and a
 * brace. toString adds the closing brace to a copy, so pairs added later still appear.
 */
package app.cleaner;

// Builds "Name{a=1, b=2}" for toString.
public final class Describer {
    private final StringBuilder text;
    /**
     * The separator is empty before the first pair and ", " after it, so describe(x).add("a",
     * 1).add("b", 2) gives "X{a=1, b=2}" for a class named X.
     */
    private String separator = "";

    private Describer(String name) {
        text = new StringBuilder(name).append('{');
    }

    public static Describer describe(Object object) {
        return new Describer(object.getClass().getSimpleName());
    }

    public Describer add(String name, Object value) {
        text.append(separator).append(name).append('=').append(value);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
