package app.consent;

import android.os.Handler;
import android.os.Looper;

/** The worker thread (a looper) that measurement tasks are posted to. */
public final class TaskQueue {
    public final Handler handler;

    public TaskQueue(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public boolean isWorkerThread() {
        return handler.getLooper().isCurrentThread();
    }
}
