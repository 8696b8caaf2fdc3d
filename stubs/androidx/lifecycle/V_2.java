// Small working replacement for the outside view model store, written from its callers.
package androidx.lifecycle;

import java.util.LinkedHashMap;

/** The view models kept under their keys. */
public final class V_2 {
    public final LinkedHashMap<String, S_2> a = new LinkedHashMap<>();
}
