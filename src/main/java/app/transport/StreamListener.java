package app.transport;

import app.rpc.CallMetadata;
import app.rpc.CallStatus;

// Hears a transport stream close.
public interface StreamListener {
    void onClosed(CallStatus status, CallProgress progress, CallMetadata metadata);
}
