package model;

import app.time.TimePoint;

import java.io.Serializable;

// A version of the store's data, ordered by its time. Version and VersionStamp are the same value
// under the names other files use.
public class SnapshotVersion implements Comparable<SnapshotVersion>, Serializable {
    public final TimePoint time;

    public SnapshotVersion(TimePoint time) {
        this.time = time;
    }

    @Override
    public int compareTo(SnapshotVersion other) {
        return time.compareTo(other.time);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SnapshotVersion && time.equals(((SnapshotVersion) o).time);
    }

    @Override
    public int hashCode() {
        return time.hashCode();
    }
}
