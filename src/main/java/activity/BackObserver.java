package activity;

import lifecycle.LifecycleHost;

/** Gives a BackDispatcher its host's platform back dispatcher while the host is created. */
public class BackObserver {
    public final BackDispatcher dispatcher;
    public final LifecycleHost host;

    public BackObserver(BackDispatcher dispatcher, LifecycleHost host) {
        this.dispatcher = dispatcher;
        this.host = host;
    }

    public void onStateChanged(boolean created) {
        dispatcher.setInvoker(created ? host.getOnBackInvokedDispatcher() : null);
    }
}
