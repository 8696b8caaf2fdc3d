package app.transport;

import java.util.concurrent.ScheduledFuture;

// One shared instance and the count of its users.
public class ResourceEntry {
    public final Object instance;
    public int refCount;
    // The close scheduled when refCount last reached zero, or null.
    public ScheduledFuture<?> pendingClose;

    public ResourceEntry(Object instance) {
        this.instance = instance;
    }
}
