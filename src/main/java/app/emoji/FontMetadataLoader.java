package app.emoji;

import android.content.Context;

import app.emojiload.LoadCallback;
import app.fontloading.FontLoader;
import app.fonts.FontEntry;

// Loads the emoji font from a font provider and reports to the callback (DispatchRunnable kind 13).
public class FontMetadataLoader {
    public final Context context;
    public final FontLoader fontLoader;
    public final Object lock = new Object();
    // Who waits for the load; null when nobody does.
    public LoadCallback callback;

    public FontMetadataLoader(Context context, FontLoader fontLoader) {
        this.context = context;
        this.fontLoader = fontLoader;
    }

    public FontEntry fetchFont() {
        FontEntry[] fonts = fontLoader.fetchFonts(context);
        if (fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    // Forgets the callback once the load has ended.
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
