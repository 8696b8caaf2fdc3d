/*
 * Adds error logging that passes the message to Log.e unformatted.
 */
package cameracore;

import android.util.Log;

public class CameraLogger extends util.Logger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
