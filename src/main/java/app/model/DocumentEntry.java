package app.model;

// The document type every cached document is created as.
public final class DocumentEntry extends Doc {
    DocumentEntry(DocKey key, Type state, Version version, ObjectValue data) {
        super(key, state, version, data);
    }
}
