// Small working replacement for an outside loader's asset path fetcher, written from its callers.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;

public class k_2 extends e_2 {
    private final AssetManager manager;
    private final String path;
    // 0: an AssetFileDescriptor, otherwise an InputStream.
    private final int kind;

    public k_2(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Object loadData() throws IOException {
        return kind == 0 ? manager.openFd(path) : manager.open(path);
    }
}
