// Small working replacement for the outside maps plugin's tile overlay message, written from its callers.
package io.flutter.plugins.googlemaps;

public class v0_2 {
    public String tileOverlayId;
    public boolean fadeIn;
    public double transparency;
    public long zIndex;
    public boolean visible;
}
