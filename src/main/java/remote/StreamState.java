package remote;

// Life of a stream: Initial until started, Open while running, Error after a failed close, Backoff
// while a restart after an error waits.
public enum StreamState {
    Initial, Open, Error, Backoff
}
