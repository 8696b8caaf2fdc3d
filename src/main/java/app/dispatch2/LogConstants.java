package app.dispatch2;

public final class LogConstants {
    public static int mode;
}
