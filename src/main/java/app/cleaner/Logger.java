package app.cleaner;

import android.util.Log;

import java.util.Locale;

/** Error lines and state checks of the bridge; a failed check throws like an assertion. */
public class Logger extends support.Assert {
    public static void error(String format, Object... args) {
        Log.e("Bridge", String.format(Locale.ROOT, format, args));
    }

    public static void check(String message, boolean condition) {
        hardAssert(message, condition);
    }
}
