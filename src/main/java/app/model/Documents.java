package app.model;

import app.immutable.SortedMapView;

// Shared empty document map.
public final class Documents {
    public static final SortedMapView EMPTY_MAP = new SortedMapView();
}
