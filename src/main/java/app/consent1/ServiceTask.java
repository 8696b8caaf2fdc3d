/*
 * Two public constructors choose how the answer is delivered: one sets a consumer and leaves the
 * reference null, and the other sets the reference and leaves the consumer null, with its int
 * argument ignored. run picks the path by whether the reference is null. Both paths call fetch,
 * which resets the manager's idle timer after a successful call, so run has to execute on the
 * manager's worker thread.
 */
package app.consent1;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the bound service for the named properties of an app on the worker thread. The answer goes
 * to a waiter on the reference (woken by notify) or to the consumer, exactly once, even when there
 * is no service or the call throws.
 */
public final class ServiceTask implements Runnable {
    public final app.consent.AppMeasurementManager manager;
    public final AtomicReference reference;
    public final com.google.android.gms.internal.measurement.X_2 consumer;
    public final String name;
    public final String appId;
    public final AppInfo info;

    public ServiceTask(app.consent.AppMeasurementManager manager, String appId, String name, AppInfo info,
            com.google.android.gms.internal.measurement.X_2 consumer) {
        this(manager, null, consumer, name, appId, info);
    }

    public ServiceTask(app.consent.AppMeasurementManager manager, AtomicReference reference, String name, String appId,
            AppInfo info, int unused) {
        this(manager, reference, null, name, appId, info);
    }

    private ServiceTask(app.consent.AppMeasurementManager manager, AtomicReference reference,
            com.google.android.gms.internal.measurement.X_2 consumer, String name, String appId, AppInfo info) {
        this.manager = manager;
        this.reference = reference;
        this.consumer = consumer;
        this.name = name;
        this.appId = appId;
        this.info = info;
    }

    @Override
    public void run() {
        // Without a reference, the fetched list is copied into a new ArrayList and handed to the
        // reporter together with the consumer.
        if (reference == null) {
            manager.resultReporter().sendBundles(consumer, new ArrayList<>(fetch()));
            return;
        }
        // The value is set and notify is called while holding the reference's monitor, as notify
        // requires. Because notify sits in finally, the waiter is woken even if fetch throws an
        // unchecked exception, and the reference then keeps its old value.
        synchronized (reference) {
            try {
                reference.set(fetch());
            } finally {
                reference.notify();
            }
        }
    }

    private List<Bundle> fetch() {
        try {
            app.consent.IConsentService service = manager.service;
            if (service == null) {
                manager.log().error.log("Failed to get properties; not connected to service");
                // Every failure returns an empty list instead of null.
                return new ArrayList<>();
            }
            List<Bundle> properties = service.getProperties(name, appId, info);
            manager.resetIdleTimer();
            return properties;
        } catch (RemoteException e) {
            manager.log().error.log("Failed to get properties; remote exception", e);
            return new ArrayList<>();
        }
    }
}
