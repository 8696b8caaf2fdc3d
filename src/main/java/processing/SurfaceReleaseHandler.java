/*
 * Tears down one processor input once the camera is finished with it, releasing its texture and
 * surface and lowering the processor's surface count by one.
 */
package processing;

import function.EventConsumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Frees an input surface once the camera is done with it. */
public class SurfaceReleaseHandler implements EventConsumer {
    public final SurfaceProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseHandler(SurfaceProcessor processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // Cleared first so no frame callback arrives for a released texture.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.surfaceCount--;
    }
}
