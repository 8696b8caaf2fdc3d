package app.data;

/** A typed group of values. */
public class Choices {
    public final int type;
    public final String[] values;

    public Choices(int type, String[] values) {
        this.type = type;
        this.values = values;
    }
}
