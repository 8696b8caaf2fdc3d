package lifecycle;

import activity.BackObserver;

import java.util.ArrayList;

/** Whether a LifecycleHost is created, and the observers that follow it. */
public final class Lifecycle {
    public final ArrayList<BackObserver> observers = new ArrayList<>();
    public boolean created;

    /** An observer added while the host is created hears that at once. */
    public void addObserver(BackObserver observer) {
        observers.add(observer);
        if (created) {
            observer.onStateChanged(true);
        }
    }

    public void setCreated(boolean created) {
        this.created = created;
        for (BackObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(created);
        }
    }
}
