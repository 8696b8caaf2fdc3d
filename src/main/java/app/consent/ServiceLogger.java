/*
 * Writes measurement messages to the Android log under one fixed tag, and the channel used sets
 * the priority.
 */
package app.consent;

import android.util.Log;

/** The measurement log, one channel per level. */
public final class ServiceLogger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel debug = new Channel(Log.DEBUG);

    public static final class Channel {
        public final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "AppMeasurement", message);
        }

        /**
         * Puts the value's string form after a colon, for example a RemoteException's text.
         */
        public void log(String message, Object value) {
            Log.println(priority, "AppMeasurement", message + ": " + value);
        }
    }
}
