package app.mutation;

import app.model.Doc;
import app.model.Key;
import app.model.Mutation;
import app.model.ObjectValue;
import app.model.Type;

import java.util.HashMap;
import java.util.Map;

// A write that sets a document to the given fields. Every write is created as a WriteOp, the name
// the mutation batches use.
public class Value {
    public final Key key;
    public final HashMap<String, Object> fields;

    Value(Key key, Map<String, Object> fields) {
        this.key = key;
        this.fields = new HashMap<>(fields);
    }

    // Applies the write as acknowledged by the server: the document exists at the result's version
    // and carries a committed write.
    public void applyToDocument(Doc document, WriteOpResult result) {
        document.state = Type.FOUND_DOCUMENT;
        document.version = result.version;
        document.data = new ObjectValue(fields);
        document.documentState = Mutation.HAS_COMMITTED_MUTATIONS;
    }

    // Applies the write locally: the document exists with these fields and a pending write.
    public void applyToLocalView(Doc document) {
        document.state = Type.FOUND_DOCUMENT;
        document.data = new ObjectValue(fields);
        document.documentState = Mutation.HAS_LOCAL_MUTATIONS;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Value && key.equals(((Value) o).key) && fields.equals(((Value) o).fields);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + fields.hashCode();
    }
}
