package app.sqlite;

/** Log levels: 0 none, 1 sql, 2 verbose. */
public final class LogLevels {
    private LogLevels() {
    }

    public static boolean hasVerboseLevel(int level) {
        return level >= 2;
    }
}
