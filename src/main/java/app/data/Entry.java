package app.data;

/** A link: id, address, label and hint. */
public class Entry {
    public final int id;
    public final String href;
    public final String label;
    public final String hint;

    public Entry(int id, String href, String label, String hint) {
        this.id = id;
        this.href = href;
        this.label = label;
        this.hint = hint;
    }
}
