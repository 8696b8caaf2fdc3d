/*
 * When run on a queue, it logs the message number along with the stream's class name and its
 * identity hash in hex, then passes the message to the stream's onNext.
 */
package app.core;

import remote.RemoteStream;
import util.Logger;

// Delivers the count-th message of a call to its stream (kind 0, the only kind).
public final class MessageTask implements Runnable {
    public final int count;
    public final int kind;
    public final ResponseState state;
    public final Object message;

    public MessageTask(int count, int kind, ResponseState state, Object message) {
        this.count = count;
        this.kind = kind;
        this.state = state;
        this.message = message;
    }

    @Override
    public void run() {
        // The state's stream must be a RemoteStream, or this cast throws ClassCastException.
        RemoteStream stream = (RemoteStream) state.stream;
        Logger.debug(stream.getClass().getSimpleName(), "(%x) Stream received message %d", System.identityHashCode(stream), count);
        stream.onNext(message);
    }
}
