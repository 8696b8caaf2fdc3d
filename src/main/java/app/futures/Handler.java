package app.futures;

/** Hears the outcome of a future. */
public interface Handler {
    void onSuccess(Object result);

    void onError(Throwable throwable);
}
