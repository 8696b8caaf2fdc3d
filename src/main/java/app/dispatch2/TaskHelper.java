package app.dispatch2;

import app.taskapi.PendingTask;
import app.taskapi.ResultSource;

// Task helpers.
public final class TaskHelper {
    private TaskHelper() {
    }

    // A task already completed with the value.
    public static PendingTask wrap(Object value) {
        ResultSource source = new ResultSource();
        source.setResult(value);
        return source.task;
    }
}
