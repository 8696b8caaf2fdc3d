/*
 * Wraps one value that is fixed at construction; null is allowed.
 */
package app.dispatch;

/** Holds one value. */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
