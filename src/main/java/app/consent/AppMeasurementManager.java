package app.consent;

/**
 * Holds the connection to the remote measurement service. Every call on the connection is made on
 * the queue's worker thread; after each successful call the idle timer starts again, and an idle
 * connected service is disconnected when it fires.
 */
public final class AppMeasurementManager {
    public static final long IDLE_TIMEOUT_MILLIS = 60000L;

    public final app.consent1.ServiceScope scope;
    public final TaskQueue queue;
    public final ServiceIdleTask idleTimer;
    public final app.base.ResultReporter reporter;
    private final ServiceLogger logger = new ServiceLogger();
    public IConsentService service;

    public AppMeasurementManager(app.consent1.ServiceScope scope, TaskQueue queue) {
        this.scope = scope;
        this.queue = queue;
        this.idleTimer = new ServiceIdleTask(this, queue, 0);
        this.reporter = new app.base.ResultReporter(scope);
        scope.manager = this;
    }

    public ServiceLogger log() {
        return logger;
    }

    public app.base.ResultReporter resultReporter() {
        return reporter;
    }

    /** The flag is false at every call site here; the info is the same either way. */
    public app.consent1.AppInfo getAppInfo(boolean flag) {
        return new app.consent1.AppInfo(scope.context.getPackageName());
    }

    public void post(Runnable task) {
        queue.post(task);
    }

    public void assertOnWorkerThread() {
        if (!queue.isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void connect(IConsentService service) {
        assertOnWorkerThread();
        this.service = service;
        resetIdleTimer();
    }

    public boolean isConnected() {
        assertOnWorkerThread();
        return service != null;
    }

    public void disconnect() {
        assertOnWorkerThread();
        idleTimer.cancel();
        service = null;
    }

    public void resetIdleTimer() {
        assertOnWorkerThread();
        idleTimer.schedule(IDLE_TIMEOUT_MILLIS);
    }
}
