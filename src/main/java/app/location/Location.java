package app.location;

/** A labelled place; kind tells what the label names. */
public class Location {
    public final String label;
    public final int kind;

    public Location(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }
}
