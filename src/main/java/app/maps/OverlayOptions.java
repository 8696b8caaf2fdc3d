package app.maps;

/** Options of a tile overlay: how it shows and the provider its tiles come from. */
public class OverlayOptions {
    public boolean fadeIn;
    public float transparency;
    public float zIndex;
    public boolean visible;
    public Listener target;
}
