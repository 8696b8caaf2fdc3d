package app.mutation;

import app.model.Key;

import java.util.Map;

// The write type every write is created as.
public final class WriteOp extends Value {
    public WriteOp(Key key, Map<String, Object> fields) {
        super(key, fields);
    }
}
