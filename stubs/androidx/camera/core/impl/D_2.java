// Stand-in for the outside camera library's deferrable surface: keeps its lock, use count, closed flag,
// termination future and the global surface counts; holds no real surface.
package androidx.camera.core.impl;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class D_2 {
    // All surfaces made, and those not yet terminated.
    public static final AtomicInteger m = new AtomicInteger();
    public static final AtomicInteger n = new AtomicInteger();
    public final Object a = new Object();
    public int b;
    public boolean c;
    public final CompletableFuture<Void> e = new CompletableFuture<>();

    public D_2() {
        e(n.incrementAndGet(), m.incrementAndGet(), "Surface created");
    }

    public void e(int used, int total, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
