package app.runtime;

/** A call put off until a kind 1 DispatchRunnable runs it. */
public final class DeferredCall {
    public final Runnable call;

    public DeferredCall(Runnable call) {
        this.call = call;
    }

    public static void invokeOn(DeferredCall deferred) {
        deferred.call.run();
    }
}
