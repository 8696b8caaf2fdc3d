package app.core;

import app.camera.Session;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The open capture sessions of a camera, in the order they were made. */
public class Registry {
    public final Object lock = new Object();
    public final LinkedHashSet<Session> entries = new LinkedHashSet<>();

    public ArrayList<Session> getItems() {
        synchronized (lock) {
            return new ArrayList<>(entries);
        }
    }
}
