/*
 * Sends measurement events to the remote service without blocking the caller: logEvent queues the
 * send on the manager's worker thread, and the manager's service field is read there, not at the
 * time of the call.
 */
package app.consent1;

import android.os.RemoteException;

/** Logs measurement events: each is posted to the manager's worker and sent to the bound service there. */
public final class EventSink {
    public final app.consent.AppMeasurementManager manager;
    public final java.time.Clock clock;
    private final EventBuilder builder = new EventBuilder();

    public EventSink(app.consent.AppMeasurementManager manager, java.time.Clock clock) {
        this.manager = manager;
        this.clock = clock;
    }

    public EventBuilder eventBuilder() {
        return builder;
    }

    public java.time.Clock clock() {
        return clock;
    }

    public void logEvent(EventParcel event, String appId) {
        // The send is posted instead of run here because resetIdleTimer throws when it is called
        // off the worker thread.
        manager.post(() -> {
            try {
                if (manager.service == null) {
                    manager.log().error.log("Discarding data. Failed to send event to service");
                    return;
                }
                manager.service.logEvent(event, appId);
                // Only a send that succeeds restarts the idle timer; a missing service or a remote
                // failure leaves the timer running as it was.
                manager.resetIdleTimer();
            } catch (RemoteException e) {
                manager.log().error.log("Failed to send event to the service", e);
            }
        });
    }
}
