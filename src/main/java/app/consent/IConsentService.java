/*
 * Remote calls answered by the service the manager is bound to. Each call can throw
 * RemoteException, which the shown callers catch and log instead of rethrowing.
 */
package app.consent;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/** The remote measurement service the manager binds to. */
public interface IConsentService {
    void sendStorageConsent(app.consent1.AppInfo info) throws RemoteException;

    void sendDmaConsent(app.consent1.AppInfo info) throws RemoteException;

    void logEvent(app.consent1.EventParcel event, String appId) throws RemoteException;

    byte[] bundleEvent(app.consent1.EventParcel event, String appId) throws RemoteException;

    List<Bundle> getTriggerUris(app.consent1.AppInfo info, Bundle params) throws RemoteException;

    /**
     * ServiceTask passes its name, appId and info here, then hands the returned bundles to a
     * waiter or a consumer.
     */
    List<Bundle> getProperties(String name, String appId, app.consent1.AppInfo info) throws RemoteException;
}
