package app.tasks;

/** A finished piece of work and the result it gave. */
public class Task {
    public final Object result;

    public Task(Object result) {
        this.result = result;
    }
}
