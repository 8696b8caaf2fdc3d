/*
 * Wraps a surface with the executor and listener that receive its close request;
 * dispatchCloseRequest snapshots both under lock and runs a task on that executor carrying the
 * listener.
 */
package processing;

import app.tasks.DispatchTask;

import function.EventConsumer;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** A surface the processor draws to; a close request goes to its listener on its executor. */
public class SurfaceOutput {
    public final Object lock = new Object();
    public final Surface surface;
    public Executor closeExecutor;
    public EventConsumer closeListener;
    public boolean closeRequested;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public void dispatchCloseRequest() {
        AtomicReference<EventConsumer> listener = new AtomicReference<>();
        Executor executor;
        synchronized (lock) {
            listener.set(closeListener);
            executor = closeExecutor;
        }
        // The task is submitted outside the lock; closeExecutor must be set first or this throws
        // NullPointerException.
        executor.execute(new DispatchTask(this, 17, listener));
    }
}
