package util;

import android.util.Log;

import java.util.Locale;

/** Tagged log lines with format arguments; debug lines only while debug logging is on. */
public class Logger {
    public static volatile boolean debugEnabled = false;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void debug(String tag, String format, Object... args) {
        if (debugEnabled) {
            Log.d(tag, String.format(Locale.ROOT, format, args));
        }
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(Locale.ROOT, format, args));
    }
}
