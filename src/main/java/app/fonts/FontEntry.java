package app.fonts;

import android.net.Uri;

// One font a font provider returned: where its file is and the provider's result code for it.
public class FontEntry {
    public final Uri uri;
    public final int resultCode;

    public FontEntry(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
