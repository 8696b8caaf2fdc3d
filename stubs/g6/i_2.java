// Small working replacement for outside collection helpers, written from their callers.
package g6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class i_2 {
    private i_2() {
    }

    // The elements as a list, in iteration order.
    public static <T> List<T> h(Collection<T> elements) {
        return new ArrayList<>(elements);
    }

    // The elements as a set, in iteration order.
    public static <T> Set<T> j(Collection<T> elements) {
        return new LinkedHashSet<>(elements);
    }
}
