/*
 * Hands out one instance per kind and counts its users. get creates the instance on first use, or
 * cancels a close that is still pending. release schedules a close on the destroyer one second
 * after the count reaches zero. Both methods are synchronized on this object, so counts and
 * pending closes change together.
 */
package app.transport;

import app.dispatch2.TaskRunnable;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// Instances shared by kind. One nobody uses any more is closed a second later by the destroyer,
// unless it was taken again meanwhile.
public class SharedResources {
    public final HashMap<ResourceKind, ResourceEntry> instances = new HashMap<>();
    public ScheduledExecutorService destroyer;

    public synchronized Object get(ResourceKind kind) {
        ResourceEntry entry = instances.get(kind);
        if (entry == null) {
            entry = new ResourceEntry(kind.create());
            instances.put(kind, entry);
        } else if (entry.pendingClose != null) {
            // cancel(false) does not interrupt a close that is already running.
            entry.pendingClose.cancel(false);
            entry.pendingClose = null;
        }
        entry.refCount++;
        return entry.instance;
    }

    public synchronized void release(ResourceKind kind, Object instance) {
        ResourceEntry entry = instances.get(kind);
        entry.refCount--;
        if (entry.refCount == 0) {
            if (destroyer == null) {
                // The destroyer is made lazily, the first time a count reaches zero.
                destroyer = Executors.newSingleThreadScheduledExecutor();
            }
            entry.pendingClose = destroyer.schedule(new TaskRunnable(this, entry, kind, instance, 11), 1, TimeUnit.SECONDS);
        }
    }
}
