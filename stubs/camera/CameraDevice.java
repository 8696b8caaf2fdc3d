// Stand-in for the camera device: keeps whether it is available and open, opens no device.
package camera;

public class CameraDevice {
    public boolean available = true;
    public boolean open;
}
