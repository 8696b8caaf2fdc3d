package app.taskapi;

// Hears a task complete, successfully or not.
public interface CompletionListener {
    void onComplete(PendingTask task);
}
