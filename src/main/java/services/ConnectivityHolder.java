/*
 * Keeps an app context and its connectivity manager for registering watchers: a default-network
 * callback through the manager, or a broadcast receiver filtered to connectivity-change
 * broadcasts.
 */
package services;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.core.ConnectivityReceiver;
import app.tasks.DispatchTask;
import observers.ConnectivityCallback;

// Registers connectivity watchers; each register returns the task that unregisters it.
public class ConnectivityHolder {
    public final Object context;
    public final Object connectivityManager;

    public ConnectivityHolder(Context context) {
        this.context = context;
        // Fetched once at construction and stored untyped, so each register casts it back to
        // ConnectivityManager.
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public Runnable register(ConnectivityCallback callback) {
        ((ConnectivityManager) connectivityManager).registerDefaultNetworkCallback(callback);
        return new DispatchTask(this, 8, callback);
    }

    public Runnable register(ConnectivityReceiver receiver) {
        ((Context) context).registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return new DispatchTask(this, 9, receiver);
    }
}
