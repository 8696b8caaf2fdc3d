package app.tasks;

/** Continues after a successful step with the step's result. */
public interface SuccessContinuation {
    Task storeInstanceToken(Object result);
}
