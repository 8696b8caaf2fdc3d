// Stand-in for the outside camera library's camera group (session configuration): keeps its surfaces and
// error listeners, opens no device.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class Z_2 {
    public final ArrayList<D_2> a = new ArrayList<>();
    // Error listeners (X_2), first one first.
    public final List e = new ArrayList();

    public List<D_2> b() {
        return a;
    }
}
