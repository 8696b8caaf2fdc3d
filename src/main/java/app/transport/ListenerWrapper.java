package app.transport;

// Holds the listener that a stream's events are handed on to.
public class ListenerWrapper {
    public final StreamListener listener;

    public ListenerWrapper(StreamListener listener) {
        this.listener = listener;
    }
}
