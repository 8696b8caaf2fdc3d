package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Notification channel calls that exist from API 26. */
public final class ChannelApi {
    private ChannelApi() {
    }

    public static void create(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
