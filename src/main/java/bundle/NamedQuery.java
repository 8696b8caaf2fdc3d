package bundle;

import app.bundle.SavedQueryTarget;

import model.SnapshotVersion;

// A query saved under a name, with the read time of its results. Every named query is created as
// a SavedQuery, the name the bundle reads use.
public class NamedQuery {
    public final String name;
    public final SavedQueryTarget bundledQuery;
    public final SnapshotVersion readTime;

    public NamedQuery(String name, SavedQueryTarget bundledQuery, SnapshotVersion readTime) {
        this.name = name;
        this.bundledQuery = bundledQuery;
        this.readTime = readTime;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NamedQuery)) {
            return false;
        }
        NamedQuery other = (NamedQuery) o;
        return name.equals(other.name) && bundledQuery.equals(other.bundledQuery) && readTime.equals(other.readTime);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
