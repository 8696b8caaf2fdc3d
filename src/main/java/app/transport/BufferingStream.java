package app.transport;

// A stream that buffers until its real stream is set; listenerClosed tells whether its listener
// has heard the close.
public class BufferingStream {
    public final StreamListener listener;
    public boolean listenerClosed;

    public BufferingStream(StreamListener listener) {
        this.listener = listener;
    }
}
