/*
 * Gives the store's parts one SQLite database. The constructor builds the target cache, a remote
 * document cache over a collection index, and the reference delegate. Each of them holds this
 * persistence, so all of them share its database and serializer.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;

import app.local.CollectionIndex;
import app.local.Database;
import app.local.RemoteDocumentCache;
import app.merged.SharedBuilder;
import app.plugins.bridge.PluginBridge;
import app.wrap.Wrapper;

import com.google.android.gms.internal.auth.m_2;

// The local store's SQLite persistence: the database with its serializer, target cache, remote
// document cache and reference delegate.
public class Persistence extends Database implements persistence.Persistence {
    public final Wrapper serializer = new Wrapper(new m_2());
    public final TargetCache targetCache;
    public final RemoteDocumentCache documentStore;
    public final ReferenceDelegate referenceDelegate;

    public Persistence(SQLiteDatabase db) {
        super(db);
        // TargetCache reads target_count when it is built, so the target_globals row must already
        // exist when this runs.
        targetCache = new TargetCache(this);
        // Field initializers run after super(db), so serializer is already set when it is passed
        // here.
        PluginBridge documents = new PluginBridge(this, serializer);
        documents.setRemoteStore(new CollectionIndex());
        documentStore = documents;
        referenceDelegate = new ReferenceDelegate(this);
    }

    public SharedBuilder query(String sql) {
        return prepare(sql);
    }

    @Override
    public ReferenceDelegate getReferenceDelegate() {
        return referenceDelegate;
    }
}
