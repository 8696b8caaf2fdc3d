package app.cleaner;

import app.mapper.Mapper;
import app.maps.OverlayOptions;

import io.flutter.plugins.googlemaps.v0_2;

/** Reads a tile overlay message into a mapper's options. */
public final class TileKeys {
    private TileKeys() {
    }

    // Returns the overlay's id.
    public static String key(v0_2 message, Mapper mapper) {
        OverlayOptions options = (OverlayOptions) mapper.options;
        options.fadeIn = message.fadeIn;
        options.transparency = (float) message.transparency;
        options.zIndex = message.zIndex;
        options.visible = message.visible;
        return message.tileOverlayId;
    }
}
