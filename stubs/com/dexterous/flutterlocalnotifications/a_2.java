// Small working replacement for the outside notification library's channel factory, written from its callers.
package com.dexterous.flutterlocalnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class a_2 {
    private a_2() {
    }

    // The location service's channel, under the given visible name.
    public static NotificationChannel f(String name) {
        return new NotificationChannel("flutter_location_channel_01", name, NotificationManager.IMPORTANCE_LOW);
    }
}
