package app.scheduling;

import android.content.Context;

import app.backends.Backend;

// A backend bound to the app context under its name.
public class Delegate {
    public final Context context;
    public final Backend backend;
    public final Moniker moniker;

    public Delegate(Context context, Backend backend, Moniker moniker) {
        this.context = context;
        this.backend = backend;
        this.moniker = moniker;
    }
}
