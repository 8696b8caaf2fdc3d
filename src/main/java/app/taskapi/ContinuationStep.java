package app.taskapi;

// Turns a completed task into the next step's value.
public interface ContinuationStep {
    Object getToken(PendingTask task) throws Exception;
}
