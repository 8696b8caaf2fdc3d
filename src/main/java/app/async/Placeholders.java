package app.async;

// Builds SQL fragments that repeat a sequence.
public final class Placeholders {
    // The sequence count times, with separator between, e.g. join(3, "?", ", ") is "?, ?, ?".
    public static StringBuilder join(int count, CharSequence sequence, CharSequence separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                out.append(separator);
            }
            out.append(sequence);
        }
        return out;
    }
}
