package app.state;

import androidx.camera.core.impl.J_2;

/** A state handed to state observers. */
public class StateSource implements J_2 {
}
