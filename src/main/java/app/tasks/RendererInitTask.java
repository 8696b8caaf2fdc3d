/*
 * Runs the renderer's init with the config on the calling thread, then settles the completer: with
 * null on success, or with the RuntimeException that init threw.
 */
package app.tasks;

import app.camera.RenderConfig;
import app.render.GlRendererHost;

import concurrent.FutureCompleter;

/** Kind 3: starts the host's renderer on the GL thread and completes the completer. */
public class RendererInitTask implements Runnable {
    public final GlRendererHost host;
    public final RenderConfig config;
    public final FutureCompleter completer;
    public final int kind;

    public RendererInitTask(GlRendererHost host, RenderConfig config, FutureCompleter completer, int kind) {
        this.host = host;
        this.config = config;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only RuntimeException is caught, so anything else thrown by init leaves the completer
        // unset.
        try {
            host.renderer.init(config);
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
