package remote;

// What the device's network reports.
public enum Reachability {
    REACHABLE, UNREACHABLE
}
