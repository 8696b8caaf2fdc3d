package app.loader;

import com.bumptech.glide.load.data.e_2;

// Turns a model (a Uri, an asset Uri, a resource id) into a fetcher for its data.
public interface Loader {
    e_2 buildFetcher(Object model);
}
