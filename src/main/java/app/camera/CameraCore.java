/*
 * Holds the executor and a completer built at construction from DispatchHandler type 7 over the
 * activity. context is volatile, so the value InitRunnable writes during the start is seen by
 * readers on other threads.
 */
package app.camera;

import app.dispatch.DispatchHandler;
import app.futureadapter.FutureCompleter;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.Executor;

/** The camera runtime: its start runs on executor and completes initFuture. */
public class CameraCore {
    public final Executor executor;
    public final FutureCompleter initFuture;
    public volatile Context context;

    public CameraCore(Activity activity, Executor executor) {
        this.executor = executor;
        this.initFuture = FutureCompleter.getFuture(new DispatchHandler(this, 7, activity));
    }
}
