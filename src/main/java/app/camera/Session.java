package app.camera;

import app.core.Registry;

import camera.Releasable;

/** A capture session; it enters its registry when made. */
public class Session implements Releasable {
    public final Registry registry;
    public volatile boolean released;

    public Session(Registry registry) {
        this.registry = registry;
        synchronized (registry.lock) {
            registry.entries.add(this);
        }
    }

    @Override
    public void release() {
        released = true;
    }
}
