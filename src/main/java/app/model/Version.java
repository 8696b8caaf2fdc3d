package app.model;

import app.time.TimePoint;

import model.SnapshotVersion;

// Snapshot version as the document caches name it.
public class Version extends SnapshotVersion {
    // The zero version: no read or update time.
    public static final VersionStamp NONE = new VersionStamp(new TimePoint(0, 0));

    public Version(TimePoint time) {
        super(time);
    }
}
