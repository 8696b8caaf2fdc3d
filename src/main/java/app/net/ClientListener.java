package app.net;

// Hears the events of a call: headers, each message, readiness and the close.
public abstract class ClientListener {
    public abstract void onHeaders(Metadata metadata);

    public abstract void onMessage(com.google.protobuf.a_2 message);

    public abstract void onClose(Status status, Metadata metadata);

    public abstract void onReady();
}
