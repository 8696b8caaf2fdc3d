package app.model;

import app.time.TimePoint;

// The snapshot version every version value is created as.
public final class VersionStamp extends Version {
    public VersionStamp(TimePoint time) {
        super(time);
    }
}
