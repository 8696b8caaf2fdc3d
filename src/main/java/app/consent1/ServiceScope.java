package app.consent1;

import android.content.Context;

/** The context a measurement host runs in and the manager serving it. */
public final class ServiceScope {
    public final Context context;
    public app.consent.AppMeasurementManager manager;

    public ServiceScope(Context context) {
        this.context = context;
    }
}
