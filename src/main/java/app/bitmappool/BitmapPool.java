/*
 * Collects the bitmaps given back; put appends each one, duplicates and nulls included.
 */
package app.bitmappool;

import android.graphics.Bitmap;

import java.util.ArrayList;

// Bitmaps given back for reuse.
public class BitmapPool {
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public void put(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }
}
