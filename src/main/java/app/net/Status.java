package app.net;

import com.google.firebase.firestore.I;

import rpc.RpcStatus;

// The close status as the listener hears it; the same object the stream tasks read.
public class Status extends RpcStatus {
    public Status(I code, String description) {
        super(code, description);
    }
}
