package app.scheduling;

/** Owns tasks that act on its target. */
public class TaskOwner {
    public final Object target;

    public TaskOwner(Object target) {
        this.target = target;
    }
}
