package app.coroutines;

/** A job with a result. */
public class DeferredJob extends JobBase {
    public void complete(Object result) {
        finish(result, null);
    }
}
