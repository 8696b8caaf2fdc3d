package app.transport;

// How far a call got before it closed.
public enum CallProgress {
    PROCESSED, REFUSED, DROPPED
}
