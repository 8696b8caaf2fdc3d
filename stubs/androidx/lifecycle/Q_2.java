// Small working replacement for the outside factory that is told when a kept view model is reused, written from its callers.
package androidx.lifecycle;

/** A factory the provider checks for when it hands back a view model it already had. */
public abstract class Q_2 implements U_2 {
}
