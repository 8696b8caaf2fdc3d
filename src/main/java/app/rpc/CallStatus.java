package app.rpc;

import com.google.firebase.firestore.I;

import rpc.RpcStatus;

// The close status under the name the transport uses.
public class CallStatus extends RpcStatus {
    public CallStatus(I code, String description) {
        super(code, description);
    }
}
