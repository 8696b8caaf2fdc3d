package cameracore;

import app.executor.TaskExecutor;

import android.os.Handler;

/** The executor of a camera component's own thread. */
public class CameraExecutor extends TaskExecutor {
    public CameraExecutor(Handler handler) {
        super(handler);
    }
}
