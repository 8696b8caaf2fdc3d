package core;

// Whether the backend is thought reachable.
public enum OnlineState {
    UNKNOWN, ONLINE, OFFLINE
}
