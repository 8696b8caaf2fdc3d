/*
 * Queues executor and listener pairs until set marks the result done, then hands each queued
 * listener to its executor. A listener added after set is handed to its executor at once.
 */
package app.async;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A result completed later; each listener runs on its executor once it is completed. */
public final class PendingResult {
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;

    public void addListener(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {executor, listener});
                return;
            }
        }
        // This runs outside the synchronized block, so listener code started here does not run
        // while this object's monitor is held.
        executor.execute(listener);
    }

    public void set() {
        synchronized (this) {
            done = true;
        }
        for (Object[] entry : listeners) {
            ((Executor) entry[0]).execute((Runnable) entry[1]);
        }
        listeners.clear();
    }
}
