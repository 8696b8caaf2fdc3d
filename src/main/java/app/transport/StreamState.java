/*
 * Passes a stream's close to its listener at most once; later calls do nothing.
 */
package app.transport;

import app.rpc.CallMetadata;
import app.rpc.CallStatus;

// A transport stream's end: its listener hears the close once.
public class StreamState {
    public final StreamListener listener;
    public boolean listenerClosed;

    public StreamState(StreamListener listener) {
        this.listener = listener;
    }

    public void closeListener(CallStatus status, CallProgress progress, CallMetadata metadata) {
        if (!listenerClosed) {
            // Set before the listener is called, so a close raised from inside onClosed is dropped
            // as well.
            listenerClosed = true;
            listener.onClosed(status, progress, metadata);
        }
    }
}
