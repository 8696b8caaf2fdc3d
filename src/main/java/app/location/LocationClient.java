package app.location;

import android.app.Activity;

/** Asks for locations on behalf of an activity; resolutions are started against that activity. */
public class LocationClient {
    public final Activity activity;

    public LocationClient(Activity activity) {
        this.activity = activity;
    }
}
