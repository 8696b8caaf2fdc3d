package app.core;

import com.google.android.gms.internal.measurement.w_2;

/** Values kept together for later use: the maps client and the tile overlay id its tiles are for. */
public class Stash {
    public w_2 client;
    public String id;

    // Kind 19: the attributes and custom options of a new address group.
    public int kind;
    public app.grpc.Attributes attributes;
    public Object[][] customOptions;

    public Stash(int kind) {
        this.kind = kind;
    }

    public Stash(w_2 client, String id) {
        this.client = client;
        this.id = id;
    }
}
