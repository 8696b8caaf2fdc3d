// Small working replacement for androidx MenuHostHelper, written from its callers.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

/** The observers of a menu host's menu. */
public final class MenuHostHelper {
    public final CopyOnWriteArrayList<Object> V = new CopyOnWriteArrayList<>();
}
