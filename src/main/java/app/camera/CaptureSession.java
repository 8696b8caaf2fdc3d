package app.camera;

import app.core.Registry;

public class CaptureSession extends Session {
    public CaptureSession(Registry registry) {
        super(registry);
    }

    // Ends a closing session: it leaves its registry and is released.
    public static void finish(CaptureSession session) {
        synchronized (session.registry.lock) {
            session.registry.entries.remove(session);
        }
        session.release();
    }
}
