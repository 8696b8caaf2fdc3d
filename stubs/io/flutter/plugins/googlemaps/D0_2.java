// Small working replacement for the outside maps plugin's tile overlay controller, written from its callers.
package io.flutter.plugins.googlemaps;

public class D0_2 {
    // The overlay as the map placed it.
    public final Object overlay;

    public D0_2(Object overlay) {
        this.overlay = overlay;
    }
}
