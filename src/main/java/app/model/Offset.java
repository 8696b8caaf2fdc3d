package app.model;

import java.util.Comparator;

// A position in the remote document cache: documents read after readTime, or at readTime with a
// key after documentKey, come after it.
public final class Offset {
    // Orders documents by read time, then key: the order of offsets.
    public static final Comparator<Doc> COMPARATOR = (a, b) -> {
        int c = a.readTime.compareTo(b.readTime);
        return c != 0 ? c : a.key.compareTo(b.key);
    };

    public final Version readTime;
    public final Key documentKey;

    public Offset(Version readTime, Key documentKey) {
        this.readTime = readTime;
        this.documentKey = documentKey;
    }
}
