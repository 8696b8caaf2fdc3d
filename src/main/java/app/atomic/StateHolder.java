/*
 * Stores one value in a volatile field that is replaced atomically through a shared field updater.
 * A null given at construction is stored as Sentinel.UNSET.
 */
package app.atomic;

import app.markers.Sentinel;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds one state, changed only by compareAndSet; Sentinel.UNSET stands for no state. */
public final class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");
    private volatile Object state;

    public StateHolder(Object initial) {
        this.state = initial == null ? Sentinel.UNSET : initial;
    }

    public boolean compareAndSet(Object expected, Object next) {
        // The comparison is by reference, e.g. after new StateHolder(null),
        // compareAndSet(Sentinel.UNSET, x) succeeds for the first such call.
        return stateUpdater.compareAndSet(this, expected, next);
    }
}
