package rpc;

import com.google.firebase.firestore.I;

// The outcome a call closes with: a status code and an optional description.
public class RpcStatus {
    public static final RpcStatus OK = new RpcStatus(I.OK, null);

    public final I code;
    public final String description;

    public RpcStatus(I code, String description) {
        this.code = code;
        this.description = description;
    }

    public boolean isOk() {
        return code == I.OK;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + "}";
    }
}
