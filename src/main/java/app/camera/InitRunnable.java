/*
 * Stores the application context on the runtime, logs the time elapsed since startMillis, then
 * completes the completer with null. A RuntimeException thrown on the way completes it
 * exceptionally instead, so waiters see either success or that failure.
 */
package app.camera;

import concurrent.FutureCompleter;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Executor;

/** Starts a camera runtime and completes its completer with the outcome. */
public class InitRunnable implements Runnable {
    public final CameraCore cameraX;
    public final Activity activity;
    public final Executor executor;
    public final FutureCompleter completer;
    public final long startMillis;
    public final int kind;

    public InitRunnable(CameraCore cameraX, Activity activity, Executor executor, FutureCompleter completer, long startMillis, int kind) {
        this.cameraX = cameraX;
        this.activity = activity;
        this.executor = executor;
        this.completer = completer;
        this.startMillis = startMillis;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            cameraX.context = activity.getApplicationContext();
            // startMillis must come from SystemClock.elapsedRealtime; for example, a start at 1000
            // and a current reading of 1250 log "Initialized in 250 ms".
            Log.d("CameraX", "Initialized in " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
            // Completion comes after the context is set, so anything waiting on the completer sees
            // the context in place.
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
