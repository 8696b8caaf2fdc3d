package app.taskapi;

// Work that completes once, with a result or an exception, read afterwards.
public class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;

    void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
