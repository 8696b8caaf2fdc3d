package app.bitmap;

import android.graphics.Bitmap;

import app.bitmappool.BitmapPool;
import app.resource.Loader;

// A bitmap resource; recycling gives the bitmap back to its pool.
public class BitmapResource extends Loader {
    private final BitmapPool pool;

    private BitmapResource(Bitmap bitmap, BitmapPool pool) {
        super(bitmap);
        this.pool = pool;
    }

    // Null for a null bitmap.
    public static BitmapResource obtain(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public void recycle() {
        pool.put((Bitmap) get());
    }
}
