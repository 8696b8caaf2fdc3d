package app.availability;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether the services package is installed at a version high enough: 0 when it is. */
public final class ServicesAvailability {
    public static final ServicesAvailability INSTANCE = new ServicesAvailability();
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    public int check(Context context, int minVersion) {
        try {
            long version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
            return version < minVersion ? SERVICE_VERSION_UPDATE_REQUIRED : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
