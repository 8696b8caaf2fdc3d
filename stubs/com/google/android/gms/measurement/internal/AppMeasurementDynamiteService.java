// Stand-in for the measurement host service: holds the scope its calls reach; binds nothing.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public final app.consent1.ServiceScope c;

    public AppMeasurementDynamiteService(app.consent1.ServiceScope c) {
        this.c = c;
    }
}
