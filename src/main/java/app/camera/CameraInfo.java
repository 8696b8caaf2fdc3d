/*
 * Holds a camera's id, fixed at construction and used to prefix log lines.
 */
package app.camera;

public class CameraInfo {
    public final String id;

    public CameraInfo(String id) {
        this.id = id;
    }
}
