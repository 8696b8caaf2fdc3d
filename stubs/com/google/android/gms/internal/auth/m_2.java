// Small working replacement for the outside document serializer, written from its callers:
// document names are their paths, timestamps keep their stored form, writes become WriteProto
// messages and back.
package com.google.android.gms.internal.auth;

import app.model.DocKey;
import app.model.Key;
import app.model.Path;
import app.mutation.Value;
import app.mutation.WriteOp;
import app.query.TargetSpec;
import app.time.TimePoint;
import app.wire.WriteProto;

public class m_2 {
    // What a holder of this class keeps: a token store's SharedPreferences, a channel's invoker.
    public Object U;

    // Key of a stored token: "subtype|T|entity|scope".
    public static String h(String subtype, String entity, String scope) {
        return subtype + "|T|" + entity + "|" + scope;
    }

    // Name of a document, e.g. "rooms/a".
    public String w(Key key) {
        return key.path.toString();
    }

    public static TimePoint A(TimePoint time) {
        return time;
    }

    public WriteProto x(Value mutation) {
        WriteProto write = new WriteProto();
        write.name = w(mutation.key);
        write.fields.putAll(mutation.fields);
        return write;
    }

    public Value p(WriteProto write) {
        return new WriteOp(new DocKey(Path.fromString(write.name)), write.fields);
    }

    // The target of the query on collection structuredQuery under parent.
    public static TargetSpec r(String parent, String structuredQuery) {
        return new TargetSpec(Path.fromString(parent).append(structuredQuery));
    }
}
