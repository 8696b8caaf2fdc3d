package app.render;

import cameracore.CameraExecutor;

import android.os.Handler;
import android.util.Log;

import processing.GlRenderer;

import java.util.concurrent.RejectedExecutionException;

/** Owns a GL renderer and runs work on its GL thread. */
public class GlRendererHost {
    public final GlRenderer renderer = new GlRenderer();
    public final Handler glHandler;
    public final CameraExecutor executor;

    public GlRendererHost(Handler glHandler) {
        this.glHandler = glHandler;
        this.executor = new CameraExecutor(glHandler);
    }

    // A task the GL thread refuses (its looper has quit) runs fallback instead.
    public void submit(Runnable task, Runnable fallback) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.w("DefaultSurfaceProcessor", "Unable to execute runnable", e);
            fallback.run();
        }
    }
}
