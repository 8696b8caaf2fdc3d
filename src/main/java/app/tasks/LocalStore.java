package app.tasks;

import android.util.SparseArray;

import app.auth.User;
import app.local.OverlayCache;
import app.plugins.bridge.PluginBridge;
import app.sync.ConnectionMonitor;

// The local store of one user: remote documents, the user's overlays and the documents view over
// them, on the given persistence.
public final class LocalStore extends TargetState {
    public final DocumentCache documentCache;
    public final OverlayCache overlayCache;
    public final ConnectionMonitor documentsView;
    // The same active targets as targetDataById.
    public final SparseArray<TargetData> targetsById = targetDataById;

    public LocalStore(Persistence persistence, User user) {
        super(persistence);
        documentCache = persistence.documentStore;
        overlayCache = new PluginBridge(persistence, persistence.serializer, user);
        documentsView = new ConnectionMonitor(documentCache, overlayCache, mutationQueue);
    }
}
