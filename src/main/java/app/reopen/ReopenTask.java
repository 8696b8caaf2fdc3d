package app.reopen;

/** A scheduled reopen of a camera; owner is the camera's callback. */
public class ReopenTask {
    public final Object owner;
    public volatile boolean cancelled;

    public ReopenTask(Object owner) {
        this.owner = owner;
    }
}
