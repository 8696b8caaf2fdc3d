package app.camera;

import androidx.camera.core.impl.Z_2;

import java.util.ArrayList;
import java.util.Collection;

/** The camera groups attached to a camera. */
public class AttachState {
    private final ArrayList<Z_2> cameras = new ArrayList<>();

    public Collection<Z_2> getCameras() {
        return cameras;
    }
}
