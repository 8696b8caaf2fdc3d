package app.rpc;

import rpc.RpcMetadata;

// The call headers under the name the transport uses.
public class CallMetadata extends RpcMetadata {
}
