package app.data;

/** A label with its weight. */
public class Count {
    public final String label;
    public final int weight;

    public Count(String label, int weight) {
        this.label = label;
        this.weight = weight;
    }
}
