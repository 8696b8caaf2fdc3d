package app.shared;

public final class SharedConstants {
    public static int mode;
}
