/*
 * Keeps one cached document in public mutable fields. The factories fix its first type, version
 * and fields, and writes such as Value.applyToDocument and applyToLocalView later change state,
 * version, data and documentState in place. equals compares key, type, version, fields and write
 * state but not readTime. hashCode uses only key, type and version, so equal documents always hash
 * alike.
 */
package app.model;

import java.util.Collections;
import java.util.Objects;

// A cached document: its key, type, version, read time, fields and write state. Every document is
// created as a DocumentEntry, the name the local store uses.
public class Doc {
    public final DocKey key;
    public Type state;
    public Version version;
    /**
     * Starts at the zero version; none of the factories sets it.
     */
    public Version readTime = Version.NONE;
    public ObjectValue data;
    public Mutation documentState = Mutation.SYNCED;

    /**
     * Package-private, so code outside app.model gets documents only through the factories.
     */
    Doc(DocKey key, Type state, Version version, ObjectValue data) {
        this.key = key;
        this.state = state;
        this.version = version;
        this.data = data;
    }

    // A key nothing is known about yet.
    public static Doc invalid(Key key) {
        // Each factory casts the key to DocKey, so any other Key subclass throws
        // ClassCastException.
        return new DocumentEntry((DocKey) key, Type.INVALID, Version.NONE, new ObjectValue(Collections.emptyMap()));
    }

    public static Doc noDocument(Key key, Version version) {
        return new DocumentEntry((DocKey) key, Type.NO_DOCUMENT, version, new ObjectValue(Collections.emptyMap()));
    }

    public static Doc found(Key key, Version version, ObjectValue data) {
        return new DocumentEntry((DocKey) key, Type.FOUND_DOCUMENT, version, data);
    }

    public static Doc unknown(Key key, Version version) {
        // Gives empty fields rather than null, as invalid and noDocument do.
        return new DocumentEntry((DocKey) key, Type.UNKNOWN_DOCUMENT, version, new ObjectValue(Collections.emptyMap()));
    }

    public Type getDocumentType() {
        return state;
    }

    public boolean isNoDocument() {
        return state == Type.NO_DOCUMENT;
    }

    public boolean isFoundDocument() {
        return state == Type.FOUND_DOCUMENT;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Doc)) {
            return false;
        }
        Doc other = (Doc) o;
        return key.equals(other.key) && state == other.state && version.equals(other.version)
                && data.equals(other.data) && documentState == other.documentState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, state, version);
    }

    @Override
    public String toString() {
        return "Doc(" + key + ", " + state + ", " + version + ", " + data + ", " + documentState + ")";
    }
}
