package app.camera;

/** Hears the device of one camera; keeps the last device error code. */
public class CameraCallback {
    public final Camera2Impl camera;
    public volatile int errorCode;

    public CameraCallback(Camera2Impl camera) {
        this.camera = camera;
    }

    // A device taken by another client (error 1 or 2) is forced open again at once.
    public boolean canReopen() {
        return errorCode == 1 || errorCode == 2;
    }
}
