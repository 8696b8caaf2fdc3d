package app.net;

import rpc.RpcMetadata;

// The call headers as the listener hears them; the same object the stream tasks read.
public class Metadata extends RpcMetadata {
    public static final Marshaller asciiMarshaller = ASCII_MARSHALLER;
}
