// Stand-in for the camera device: keeps whether it is available and open, and tells one listener
// when its availability is set; opens no device.
package camera;

public class CameraDevice {
    public boolean available = true;
    public boolean open;
    public Runnable availabilityListener;

    public void setAvailable(boolean available) {
        this.available = available;
        if (availabilityListener != null) {
            availabilityListener.run();
        }
    }
}
