package app.streams;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

// Builds the fetcher that opens a content Uri.
public interface StreamOpener {
    e_2 openInputStream(Uri uri);
}
