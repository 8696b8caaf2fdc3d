/*
 * Keeps one process-wide map from name to instance: the constructor registers itself, getInstance
 * looks a name up and throws when it is absent, and delete removes the entry. Every access to the
 * shared map holds its lock.
 */
package app;

import java.util.HashMap;

/** A named app instance; instances are found by name until deleted. */
public class AppInstance {
    static final HashMap<String, AppInstance> INSTANCES = new HashMap<>();

    public final String name;

    public AppInstance(String name) {
        this.name = name;
        synchronized (INSTANCES) {
            // A second instance made with the same name replaces the first, so getInstance returns
            // the newest one.
            INSTANCES.put(name, this);
        }
    }

    public static AppInstance getInstance(String name) {
        synchronized (INSTANCES) {
            AppInstance app = INSTANCES.get(name);
            if (app == null) {
                throw new IllegalStateException("App with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void delete() {
        synchronized (INSTANCES) {
            INSTANCES.remove(name);
        }
    }
}
