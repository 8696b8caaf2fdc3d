// Small working replacement for outside API-level helpers of notification channels, written from their callers.
package io.flutter.plugin.editing;

import android.app.Notification;
import android.app.NotificationChannel;

public final class i_2 {
    private i_2() {
    }

    // Marks the place where the channel API level is entered; it has nothing to do here.
    public static void k() {
    }

    // Channel notifications show on the lock screen without their private content.
    public static void l(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
}
