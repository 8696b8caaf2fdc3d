package remote;

import app.core.AsyncQueue;
import app.tasks.DispatchTask;

// Runs the watch and write streams while the network is enabled.
public class RemoteStore {
    public final OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
    public final AsyncQueue queue;
    public final RemoteStream watchStream;
    public final RemoteStream writeStream;
    public boolean networkEnabled;

    public RemoteStore(AsyncQueue queue, RemoteStream watchStream, RemoteStream writeStream) {
        this.queue = queue;
        this.watchStream = watchStream;
        this.writeStream = writeStream;
    }

    public void enableNetwork() {
        networkEnabled = true;
        watchStream.start();
        writeStream.start();
    }

    public void disableNetworkInternal() {
        watchStream.stop();
        writeStream.stop();
    }

    // A reachability report is handled on the queue.
    public void onNetworkAvailable() {
        queue.enqueue(new DispatchTask(this, 10, Reachability.REACHABLE));
    }
}
