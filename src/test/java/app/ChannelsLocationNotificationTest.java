/*
 * Creates the location notification channel through the plugin bridge, posts an update and reads
 * the notification back from Robolectric's NotificationManager shadow. It then checks the
 * notification's channel, texts, colour and icon.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import app.background.Info;
import app.plugins.bridge.PluginBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsLocationNotificationTest {

    @Test
    public void postsTheNotificationWithItsTextsColourAndIcon() {
        Context context = RuntimeEnvironment.getApplication();
        PluginBridge bridge = new PluginBridge(context);
        bridge.createNotificationChannel("Location");
        // 0xFF00FF00 is an ARGB int for opaque green and must come back unchanged in
        // notification.color.
        bridge.updateNotification(new Info("Location", "Tracking", "no_such_icon", "Sub", "Running", 0xFF00FF00, false), true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("flutter_location_channel_01"));
        // The bridge posts under the fixed id 75418, so the shadow is queried with that id.
        Notification notification = shadowOf(manager).getNotification(75418);
        assertEquals("flutter_location_channel_01", notification.getChannelId());
        assertEquals("Tracking", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Running", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Sub", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(0xFF00FF00, notification.color);
        // An unknown icon name falls back to the shipped navigation_empty_icon.
        int icon = context.getResources().getIdentifier("navigation_empty_icon", "drawable", context.getPackageName());
        assertEquals(icon, notification.getSmallIcon().getResId());
        // Building the bridge with a LocationManager only has to complete without throwing.
        new PluginBridge(context, (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }
}
