package app.camera;

/** Operating mode shared by the cameras; 2 is concurrent mode. */
public class CameraCoordinator {
    public volatile int mode;
}
