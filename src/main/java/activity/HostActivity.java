package activity;

/** A count shared by the host activities; the back plumbing only reads it. */
public final class HostActivity {
    public static int sharedCount;
}
