/*
 * Wraps a result in a Task; the class has no instances.
 */
package app.cleaner;

import app.tasks.Task;

/** Makes finished tasks. */
public final class Results {
    private Results() {
    }

    public static Task ok(Object result) {
        return new Task(result);
    }
}
