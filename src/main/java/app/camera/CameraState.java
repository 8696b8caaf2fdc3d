package app.camera;

/** Internal states of a camera. */
public enum CameraState {
    INITIALIZED,
    PENDING_OPEN,
    OPENED,
    CONFIGURED,
    REOPENING
}
