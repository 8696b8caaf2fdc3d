package app.core;

import remote.StreamCallback;

// A stream's callback with the queue its events run on and the count of messages received.
public class ResponseState extends StreamCallback {
    public final Object queue;
    public int responseCount;

    public ResponseState(Object stream, AsyncQueue queue) {
        super(stream);
        this.queue = queue;
    }
}
