package remote;

import android.graphics.Typeface;

// Hears the typeface a font request retrieved.
public interface TypefaceReceiver {
    void onTypefaceRetrieved(Typeface typeface);
}
