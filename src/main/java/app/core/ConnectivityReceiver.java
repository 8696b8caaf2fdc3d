/*
 * Reacts to broadcasts only when a watched boolean changes, keeping the last seen value in
 * lastState. In mode 0 it compares StateMonitor.isActive with lastState and calls onStateChanged
 * with the new value on each flip. In any other mode it checks the active network and calls
 * onNetworkAvailable on the SyncClient connection only when the state goes from disconnected to
 * connected. lastState starts false, so a first broadcast seen while active or connected already
 * counts as a change.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.monitor.StateMonitor;
import app.sync.SyncClient;

public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Last state seen by onReceive, starting false.
     */
    public boolean lastState;

    public final Object target;

    // 0: forwards state changes to a StateMonitor, otherwise watches network connectivity.
    public final int mode;

    public ConnectivityReceiver(int mode, Object target) {
        this.mode = mode;
        this.lastState = false;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // Notify the monitor only when its state flips.
                StateMonitor monitor = (StateMonitor) this.target;
                boolean active = monitor.isActive();
                boolean wasActive = this.lastState;
                if (monitor.isActive() && !wasActive) {
                    monitor.onStateChanged(true);
                } else if (!active && wasActive) {
                    monitor.onStateChanged(false);
                }
                this.lastState = active;
                return;
            default:
                // "connectivity" is the ConnectivityManager service name. A null network counts as
                // disconnected.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                boolean wasConnected = this.lastState;
                this.lastState = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                // Losing the connection only updates lastState and fires no callback.
                if (this.lastState && !wasConnected) {
                    ((SyncClient) this.target).connection.onNetworkAvailable();
                    return;
                }
                return;
        }
    }
}
