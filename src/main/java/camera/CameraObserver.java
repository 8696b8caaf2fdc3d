package camera;

import androidx.camera.core.impl.J_2;

/** A camera observer handed to a state observable. */
public class CameraObserver implements J_2 {
}
