package app.camera;

import app.common.Event;

import android.util.Log;

import camera.CameraDevice;

/** A camera and its internal state; the device behind it is the stand-in. */
public class Camera2Impl {
    public final CameraInfo cameraInfo;
    public final CameraCoordinator stateHolder;
    public final AttachState cameraManager = new AttachState();
    public final CameraDevice device = new CameraDevice();
    public volatile CameraState state = CameraState.INITIALIZED;
    // The error that came with the last state change, null for none.
    public volatile Event error;

    public Camera2Impl(String id, CameraCoordinator coordinator) {
        this.cameraInfo = new CameraInfo(id);
        this.stateHolder = coordinator;
        // A camera waiting in PENDING_OPEN opens once its device becomes available.
        device.availabilityListener = () -> {
            if (device.available && state == CameraState.PENDING_OPEN) {
                openNow(false);
            }
        };
    }

    public void setState(CameraState next) {
        applyState(next, null, false);
    }

    // notifyNow is kept for callers; nothing observes the state apart from its readers.
    public void applyState(CameraState next, Event event, boolean notifyNow) {
        logMessage("Transitioning camera internal state: " + state + " --> " + next, null);
        state = next;
        error = event;
    }

    public void logMessage(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", "{" + cameraInfo.id + "} " + message, throwable);
    }

    public void openNow(boolean fromReopen) {
        device.open = true;
        setState(CameraState.OPENED);
    }

    // Opens when the device is available, otherwise waits for it.
    public void openLater(boolean fromReopen) {
        if (device.available) {
            openNow(fromReopen);
        } else {
            setState(CameraState.PENDING_OPEN);
        }
    }
}
