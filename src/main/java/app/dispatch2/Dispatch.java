/*
 * Returns a new executor bound to the main thread's looper on every call.
 */
package app.dispatch2;

import app.executor.TaskExecutor;

import android.os.Handler;
import android.os.Looper;

public final class Dispatch {
    public static TaskExecutor main() {
        return new TaskExecutor(new Handler(Looper.getMainLooper()));
    }
}
