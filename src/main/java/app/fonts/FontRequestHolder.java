package app.fonts;

import android.graphics.Typeface;

// State of a TextView's pending font request: whether to apply it, the style to apply it with,
// and the typeface that arrived.
public class FontRequestHolder {
    public boolean applyRequested;
    public int weight;
    public Typeface typeface;
}
