package app.async;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A result set later; each listener runs on its executor once the result is set. */
public final class PendingResult {
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;
    public Object value;

    public void addListener(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {executor, listener});
                return;
            }
        }
        executor.execute(listener);
    }

    public void set(Object value) {
        synchronized (this) {
            this.value = value;
            done = true;
        }
        for (Object[] entry : listeners) {
            ((Executor) entry[0]).execute((Runnable) entry[1]);
        }
        listeners.clear();
    }
}
