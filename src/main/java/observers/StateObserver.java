package observers;

import androidx.camera.core.impl.J_2;

/** A state observer handed to a state observable. */
public class StateObserver implements J_2 {
}
