/*
 * Wraps the NotificationManager fetched once at construction. post passes tag and id through, so
 * posting again with the same pair replaces the earlier notification.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts notifications through the system notification manager. */
public class Notifier {
    public final NotificationManager manager;

    public Notifier(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void post(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }
}
