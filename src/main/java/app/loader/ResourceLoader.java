package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

// Kind 0 loads file:///android_asset/ Uris from the asset manager; kind 1 turns a resource id into
// its android.resource Uri and loads that through the Uri loader.
public class ResourceLoader implements Loader {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final int kind;
    private final Object source;
    private final Object delegate;

    public ResourceLoader(AssetManager manager, int kind, ResultListener factory) {
        this.kind = kind;
        this.source = manager;
        this.delegate = factory;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.kind = 1;
        this.source = resources;
        this.delegate = uriLoader;
    }

    // Null for a model this loader can't serve (another Uri, an unknown resource id).
    @Override
    public e_2 buildFetcher(Object model) {
        if (kind == 0) {
            String uri = model.toString();
            if (!uri.startsWith(ASSET_PREFIX)) {
                return null;
            }
            return ((ResultListener) delegate).buildAssetFetcher((AssetManager) source, uri.substring(ASSET_PREFIX.length()));
        }
        Resources resources = (Resources) source;
        int id = (Integer) model;
        try {
            Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
            return ((Loader) delegate).buildFetcher(uri);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
