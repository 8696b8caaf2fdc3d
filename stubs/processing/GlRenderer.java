// Stand-in for the GL renderer: keeps its output surfaces, texture id and GL thread, draws nothing.
package processing;

import app.camera.RenderConfig;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GlRenderer {
    public static final Object NO_OUTPUT_SURFACE = new Object();
    private static final AtomicInteger TEXTURES = new AtomicInteger();
    public final HashMap outputSurfaces = new HashMap();
    public int textureId;
    private Thread glThread;

    // The thread that initializes the renderer is its GL thread from then on.
    public void init(RenderConfig config) {
        checkInitialized(false);
        glThread = Thread.currentThread();
        textureId = TEXTURES.incrementAndGet();
    }

    public void checkInitialized(boolean expected) {
        if ((glThread != null) != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public void checkGlThread() {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
