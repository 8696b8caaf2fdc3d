package app.loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

// Builds the fetcher of one asset path.
public interface ResultListener {
    e_2 buildAssetFetcher(AssetManager manager, String path);
}
