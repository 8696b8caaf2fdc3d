package app.maps;

import app.core.Stash;

/** The tile provider of an overlay; the stash names the client and overlay its tiles are asked for. */
public class Listener {
    public final Stash stash;

    public Listener(Stash stash) {
        this.stash = stash;
    }
}
