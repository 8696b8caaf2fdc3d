/*
 * Loader that casts each model to Uri and returns the fetcher the stream opener gives for it.
 */
package app.loader;

import android.net.Uri;

import app.streams.StreamOpener;

import com.bumptech.glide.load.data.e_2;

// Loads a Uri model through the opener's fetcher.
public class Fetcher implements Loader {
    private final StreamOpener opener;

    public Fetcher(StreamOpener opener) {
        this.opener = opener;
    }

    @Override
    public e_2 buildFetcher(Object model) {
        // A model that is not a Uri fails here with ClassCastException.
        return opener.openInputStream((Uri) model);
    }
}
