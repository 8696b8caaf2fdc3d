package firebasecore;

import java.util.HashMap;

/** The core plugin; registry holds what it keeps per app name. */
public class CorePlugin {
    public static final HashMap registry = new HashMap();
}
