/*
 * Implements checkIdle from ServiceTask for the manager's given queue: mode 0 disconnects the
 * service if connected, other modes only log a warning.
 */
package app.consent;

public final class ServiceIdleTask extends ServiceTask {
    public final int mode;
    public final AppMeasurementManager manager;

    public ServiceIdleTask(AppMeasurementManager appMeasurementManager, TaskQueue taskQueue, int mode) {
        super(taskQueue);
        this.mode = mode;
        this.manager = appMeasurementManager;
    }

    @Override
    public final void checkIdle() {
        switch (this.mode) {
            case 0:
                AppMeasurementManager manager = this.manager;
                // Checks the worker thread before reading or changing connection state.
                manager.assertOnWorkerThread();
                if (manager.isConnected()) {
                    manager.log().debug.log("Inactivity, disconnecting from the service");
                    manager.disconnect();
                    return;
                }
                // Already disconnected, so nothing to do.
                return;
            default:
                this.manager.log().warn.log("Tasks have been queued for a long time");
                return;
        }
    }
}
