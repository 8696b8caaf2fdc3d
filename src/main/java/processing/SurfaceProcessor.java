package processing;

import app.render.GlRendererHost;
import app.scheduling.FallbackAction;
import app.tasks.DispatchTask;

import camera.SurfaceProvisionRequest;
import camera.SurfaceRequestListener;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.HashMap;

/** Takes camera frames on an input surface and draws them to its outputs on the GL thread. */
public class SurfaceProcessor extends GlRendererHost implements SurfaceRequestListener, SurfaceTexture.OnFrameAvailableListener {
    // Each output and the surface it was registered with.
    public final HashMap<SurfaceOutput, Object> outputs = new HashMap<>();
    public int surfaceCount;

    public SurfaceProcessor(Handler glHandler) {
        super(glHandler);
    }

    @Override
    public void onSurfaceRequested(SurfaceProvisionRequest request) {
        submit(new DispatchTask(this, 16, request), new FallbackAction(1));
    }

    // The stand-in renderer draws nothing, so a new frame needs no work.
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
