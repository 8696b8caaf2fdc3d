package app.screens;

import android.os.Bundle;

/** Hosts pages; its controller keeps the state restored into them. */
public final class PageHost {
    public final StateController controller = new StateController();

    public static final class StateController {
        public final Bundle restored = new Bundle();

        public void restore(Bundle state) {
            if (state != null) {
                restored.putAll(state);
            }
        }
    }
}
