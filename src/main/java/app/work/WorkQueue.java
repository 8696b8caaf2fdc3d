package app.work;

import java.util.ArrayList;

/** Queued work items, run in order while no item is active. */
public final class WorkQueue {
    public final ArrayList items = new ArrayList();
    public Object active;
}
