package camera;

import function.EventConsumer;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A request for a surface of the given resolution; keeps the surface provided and its release listener. */
public class SurfaceProvisionRequest {
    public final Size resolution;
    public volatile Surface surface;
    public volatile Executor releaseExecutor;
    public volatile EventConsumer releaseListener;

    public SurfaceProvisionRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, EventConsumer listener) {
        this.releaseExecutor = executor;
        this.releaseListener = listener;
        this.surface = surface;
    }
}
