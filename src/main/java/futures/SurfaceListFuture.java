package futures;

import android.view.Surface;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The surfaces of a list of deferrable surfaces, once all are ready. */
public class SurfaceListFuture extends CompletableFuture<List<Surface>> {
}
