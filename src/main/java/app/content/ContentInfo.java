package app.content;

import android.content.ClipDescription;
import android.net.Uri;

// Content a keyboard committed: its content Uri, description and optional link Uri.
public interface ContentInfo {
    Uri getUri();

    ClipDescription getClipData();

    Uri getUriValue();
}
