package app.screens;

import android.os.Bundle;

/** A page of a PageHost with the state it is to be restored from, if any. */
public final class Page {
    public final PageHost host;
    public Bundle savedState;

    public Page(PageHost host, Bundle savedState) {
        this.host = host;
        this.savedState = savedState;
    }
}
