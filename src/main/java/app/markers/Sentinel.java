package app.markers;

import app.symbols.Marker;

/** Markers stored in place of a value. */
public final class Sentinel {
    // Stored for "no value".
    public static final Marker UNSET = new Marker("UNSET");
}
