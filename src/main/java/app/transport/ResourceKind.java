package app.transport;

// A kind of shared resource: how one is made and closed.
public interface ResourceKind {
    Object create();

    void close(Object instance);
}
