// Small working replacement for an outside loader's data fetcher, written from its callers.
package com.bumptech.glide.load.data;

import java.io.Closeable;
import java.io.IOException;

public abstract class e_2 {
    // What loadData opened, closed again by cleanup.
    protected Closeable data;

    // Opens the data this fetcher names.
    public abstract Object loadData() throws IOException;

    public void cleanup() {
        try {
            if (data != null) {
                data.close();
            }
        } catch (IOException ignored) {
        }
    }
}
