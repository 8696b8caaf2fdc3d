// Small working replacement for an outside loader's data fetcher, written from its callers.
package com.bumptech.glide.load.data;

import java.io.IOException;

public abstract class e_2 {
    // Opens the data this fetcher names.
    public abstract Object loadData() throws IOException;
}
