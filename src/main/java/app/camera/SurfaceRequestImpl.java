package app.camera;

import app.dispatch.DispatchHandler;
import app.futureadapter.FutureCompleter;

import java.util.concurrent.atomic.AtomicReference;

/** A request for a surface; invalidate asks for the surface to be made again. */
public class SurfaceRequestImpl {
    private final AtomicReference<FutureCompleter> recreation = new AtomicReference<>();
    public final FutureCompleter recreationFuture = FutureCompleter.getFuture(new DispatchHandler(this, 9, recreation));

    public boolean invalidate() {
        return recreation.get().set(null);
    }
}
