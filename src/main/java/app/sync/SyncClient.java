package app.sync;

import remote.RemoteStore;

// The client that syncs with the backend through its connection.
public class SyncClient {
    public final RemoteStore connection;

    public SyncClient(RemoteStore connection) {
        this.connection = connection;
    }
}
