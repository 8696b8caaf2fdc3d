package app.cleaner;

import android.os.Build;

// Facts about the platform the app runs on.
public final class Platform {
    // Scoped storage applies from Android 10 (API 29).
    public static boolean isScoped() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
