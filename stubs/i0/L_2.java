// Small working replacement for an outside view helper, written from its callers.
package i0;

import java.util.WeakHashMap;

public final class L_2 {
    // Per-view state kept without holding the views.
    public static final WeakHashMap a = new WeakHashMap();
}
