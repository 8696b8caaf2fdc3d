/*
 * Sends one kind of consent setting to the manager's bound service when run: mode 0 sends storage
 * consent and any other mode sends Dma consent. Both branches read the service from the manager,
 * log an error and stop if it is null, and otherwise send app info built with false.
 */
package app.consent;

import android.os.RemoteException;

public final class ConsentSettingsTask implements Runnable {
    /**
     * Not set by the constructor; run dereferences it, so it must be assigned before the task
     * runs.
     */
    public AppMeasurementManager manager;
    public final int mode;

    public ConsentSettingsTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only 0 selects storage; every other value, not just 1, takes the Dma branch.
        switch (this.mode) {
            case 0:
                AppMeasurementManager manager = this.manager;
                IConsentService service = manager.service;
                if (service == null) {
                    manager.log().error.log("Failed to send storage consent settings to service");
                } else {
                    try {
                        service.sendStorageConsent(manager.getAppInfo(false));
                        // Reached only when the send returns without a RemoteException, so a
                        // skipped or failed send leaves the idle timer untouched.
                        manager.resetIdleTimer();
                    } catch (RemoteException e) {
                        manager.log().error.log("Failed to send storage consent settings to the service", e);
                    }
                }
                return;
            default:
                AppMeasurementManager manager2 = this.manager;
                IConsentService service2 = manager2.service;
                if (service2 == null) {
                    manager2.log().error.log("Failed to send Dma consent settings to service");
                } else {
                    try {
                        service2.sendDmaConsent(manager2.getAppInfo(false));
                        manager2.resetIdleTimer();
                    } catch (RemoteException e2) {
                        manager2.log().error.log("Failed to send Dma consent settings to the service", e2);
                    }
                }
                return;
        }
    }
}
