package app.taskapi;

// Hears a task fail.
public interface FailureListener {
    void onFailure(Exception exception);
}
