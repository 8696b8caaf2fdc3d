package app.camera;

/** Hears a session become ready or closed. */
public interface SessionCallback {
    void notifyReady(SessionCallback session);

    void notifyClosed(SessionCallback session);
}
