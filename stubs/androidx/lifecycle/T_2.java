// Small working replacement for the outside creation-extras key, written from its callers.
package androidx.lifecycle;

/** A key of creation extras; U is the key under which a view model's own key is passed. */
public final class T_2 {
    public static final T_2 U = new T_2();
}
