package app.tasks;

import app.camera.CameraCore;

import java.util.concurrent.CompletableFuture;

/** Kind 13: the step of the provider's init chain that waits for the camera runtime to start. */
public class ProviderInitStep {
    public final int kind;
    public final CameraCore cameraX;

    public ProviderInitStep(int kind, CameraCore cameraX) {
        this.kind = kind;
        this.cameraX = cameraX;
    }

    public CompletableFuture<Object> apply(Object input) {
        return cameraX.initFuture;
    }
}
