// Stand-in for the outside messaging background service and its executor: no background Dart
// program runs; a message intent is handed to the background channel, and the latch is counted
// down when that channel replies.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import messages.ChannelInvoker;

import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    // The running service; set when it starts.
    public static FlutterFirebaseMessagingBackgroundService b0;

    public final ChannelInvoker channel;

    public FlutterFirebaseMessagingBackgroundService(ChannelInvoker channel) {
        this.channel = channel;
    }

    public void J(Intent intent, CountDownLatch latch) {
        channel.invokeMethod("MessagingBackground#onMessage", intent.getExtras(), reply -> {
            if (latch != null) {
                latch.countDown();
            }
        });
    }
}
