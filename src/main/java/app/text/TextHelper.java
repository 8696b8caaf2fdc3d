package app.text;

import android.widget.TextView;

import app.fonts.FontRequestHolder;

// A TextView's helper, holding the state of the view's font requests.
public class TextHelper extends FontRequestHolder {
    public final TextView view;

    public TextHelper(TextView view) {
        this.view = view;
    }
}
