// Small working replacement for an outside loader's content Uri fetcher, written from its callers.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public class a_2 extends e_2 {
    private final ContentResolver resolver;
    private final Uri uri;
    // 0: an InputStream, otherwise an AssetFileDescriptor.
    private final int kind;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object loadData() throws IOException {
        Object data = kind == 0 ? resolver.openInputStream(uri) : resolver.openAssetFileDescriptor(uri, "r");
        if (data == null) {
            throw new FileNotFoundException("Failed to open " + uri);
        }
        return data;
    }
}
