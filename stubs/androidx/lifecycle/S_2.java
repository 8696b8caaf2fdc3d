// Small working replacement for the outside view model class, written from its callers.
package androidx.lifecycle;

/** A view model; b() clears it when its store drops it. */
public class S_2 {
    public boolean cleared;

    public void b() {
        cleared = true;
    }
}
