/*
 * Receives each request for a surface of a requested resolution.
 */
package camera;

public interface SurfaceRequestListener {
    void onSurfaceRequested(SurfaceProvisionRequest request);
}
