package app.ui;

import android.graphics.Typeface;
import android.widget.TextView;

// Sets a typeface and style on an attached TextView from a posted task.
public class TypefaceApplier implements Runnable {
    private final TextView textView;
    private final Typeface typeface;
    private final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        textView.setTypeface(typeface, style);
    }
}
