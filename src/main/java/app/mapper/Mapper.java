package app.mapper;

import app.maps.OverlayOptions;

/** Receives the options read from a map object message; kind 6 builds tile overlay options. */
public class Mapper {
    public final int kind;
    public final Object options;

    public Mapper(int kind) {
        this.kind = kind;
        this.options = new OverlayOptions();
    }
}
