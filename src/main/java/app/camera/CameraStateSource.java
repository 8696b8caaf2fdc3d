package app.camera;

import androidx.camera.core.impl.J_2;

/** The camera state handed to state observers. */
public class CameraStateSource implements J_2 {
}
