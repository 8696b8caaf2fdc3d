/*
 * Immutable triple of an int type tag, a key and a value; nothing here checks them.
 */
package app.model;

/** A typed key and value. */
public class MetaInfo {
    public final int type;
    public final String key;
    public final String value;

    public MetaInfo(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }
}
