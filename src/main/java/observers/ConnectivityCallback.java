/*
 * Turns the system's default-network callbacks into work on the remote store's queue: a network
 * appearing goes through the store's onNetworkAvailable, which queues REACHABLE, and a loss queues
 * UNREACHABLE directly.
 */
package observers;

import android.net.ConnectivityManager;
import android.net.Network;

import app.tasks.DispatchTask;
import remote.Reachability;
import remote.RemoteStore;

// Reports the default network coming and going to the remote store's queue.
public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final RemoteStore store;

    public ConnectivityCallback(RemoteStore store) {
        this.store = store;
    }

    @Override
    public void onAvailable(Network network) {
        store.onNetworkAvailable();
    }

    @Override
    public void onLost(Network network) {
        store.queue.enqueue(new DispatchTask(store, 10, Reachability.UNREACHABLE));
    }
}
