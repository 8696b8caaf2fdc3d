/*
 * Mutable stored form of a cached document. The static setters write fields of a given message
 * directly, and each one touches only its own field. parseFrom casts the message returned by the
 * inherited parse.
 */
package app.proto;

import app.wire.DocumentProto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a_2;

// Stored form of a cached document: exactly one of document, noDocument and unknownDocument, and
// whether it carries a committed write.
public final class StoredDocument extends a_2 {
    public DocumentProto document;
    public MissingDocument noDocument;
    public UnknownDocument unknownDocument;
    /**
     * Stays false until setHasCommittedMutations sets it.
     */
    public boolean hasCommittedMutations;

    public static a_2.Builder newBuilder() {
        // The builder starts from a new StoredDocument whose reference fields are null.
        return new a_2.Builder(new StoredDocument());
    }

    public static StoredDocument parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        // Throws ClassCastException if parse returns anything other than a StoredDocument.
        return (StoredDocument) parse(bytes);
    }

    public static void setDocument(StoredDocument message, DocumentProto value) {
        message.document = value;
    }

    public static void setNoDocument(StoredDocument message, MissingDocument value) {
        message.noDocument = value;
    }

    public static void setUnknownDocument(StoredDocument message, UnknownDocument value) {
        message.unknownDocument = value;
    }

    public static void setHasCommittedMutations(StoredDocument message, boolean value) {
        message.hasCommittedMutations = value;
    }
}
