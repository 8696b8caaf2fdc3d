package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Collects the parts of a notification for one channel and builds it. */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    // Holds the fields set directly, such as the small icon.
    public final Notification notification = new Notification();
    public int priority;
    public CharSequence title;
    public CharSequence text;
    public CharSequence subText;
    public int color;
    public boolean colorized;
    public boolean colorizedSet;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // Texts longer than 5120 characters are cut to that length.
    public static CharSequence limit(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setColor(color)
                .setContentIntent(contentIntent)
                .setPriority(priority);
        if (colorizedSet) {
            builder.setColorized(colorized);
        }
        return builder.build();
    }
}
