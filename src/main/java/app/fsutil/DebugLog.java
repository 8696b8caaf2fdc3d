package app.fsutil;

/** Debug lines, written through the tagged logger while its debug logging is on. */
public class DebugLog {
    public static boolean isEnabled() {
        return util.Logger.isDebugEnabled();
    }

    public static void debug(String tag, String message) {
        util.Logger.debug(tag, "%s", message);
    }
}
