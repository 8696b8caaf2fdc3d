package app.extras;

// Extras that start as a copy of others and take more values.
public final class Extras extends BaseExtras {
    public Extras(BaseExtras initial) {
        map.putAll(initial.map);
    }
}
