// Small working replacement for the outside view model factory, written from its callers.
package androidx.lifecycle;

import app.extras.BaseExtras;

/** Creates view models; the form with extras falls back to the plain one. */
public interface U_2 {
    default <T extends S_2> T b(Class<T> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.");
    }

    default <T extends S_2> T g(Class<T> modelClass, BaseExtras extras) {
        return b(modelClass);
    }
}
