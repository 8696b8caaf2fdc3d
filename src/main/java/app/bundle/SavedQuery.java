package app.bundle;

import bundle.NamedQuery;

import model.SnapshotVersion;

// The named query type every named query is created as.
public final class SavedQuery extends NamedQuery {
    public SavedQuery(String name, SavedQueryTarget bundledQuery, SnapshotVersion readTime) {
        super(name, bundledQuery, readTime);
    }
}
