// Small working replacement for an outside loader's data fetcher, written from its callers.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface e_2 {
    // Opens the data this fetcher names.
    Object loadData() throws IOException;

    // Closes what loadData opened.
    void cleanup();
}
