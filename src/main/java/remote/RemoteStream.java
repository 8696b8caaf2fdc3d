package remote;

import java.util.ArrayList;

import rpc.RpcStatus;

// A stream to the backend: its state, the status it last closed with and the messages delivered.
public class RemoteStream {
    public StreamState state = StreamState.Initial;
    public RpcStatus closeStatus;
    public final ArrayList<Object> received = new ArrayList<>();

    // A stream that closed in error waits in Backoff before it opens again.
    public void start() {
        state = state == StreamState.Error ? StreamState.Backoff : StreamState.Open;
    }

    public boolean isStarted() {
        return state == StreamState.Open || state == StreamState.Backoff;
    }

    public void close(StreamState finalState, RpcStatus status) {
        state = finalState;
        closeStatus = status;
    }

    public void stop() {
        if (isStarted()) {
            close(StreamState.Initial, RpcStatus.OK);
        }
    }

    // The next start opens at once, without waiting out the backoff.
    public void inhibitBackoff() {
        state = StreamState.Initial;
    }

    public void onNext(Object message) {
        received.add(message);
    }
}
