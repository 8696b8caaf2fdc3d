/*
 * Runnable that decodes one stored protobuf blob into a Doc, sets its read time from the row and
 * keeps it in a shared map when the filter accepts it. The blob holds a found document, a
 * no-document marker or an unknown document, and each kind takes its version from its own field.
 * Several tasks may fill one map, so the put happens under the map's lock.
 */
package app.local;

import app.dispatch.DispatchHandler;
import app.model.Doc;
import app.model.DocKey;
import app.model.Mutation;
import app.model.ObjectValue;
import app.model.Path;
import app.model.VersionStamp;
import app.plugins.bridge.PluginBridge;
import app.proto.StoredDocument;
import app.time.TimePoint;

import com.google.protobuf.InvalidProtocolBufferException;

import support.Assert;

import java.util.Map;

// Parses one stored remote document with its read time and, when the filter is null or accepts
// it, puts it into the map under its key.
public final class RemoteRowTask implements Runnable {
    private final byte[] blob;
    private final int seconds;
    private final int nanos;
    private final DispatchHandler filter;
    private final Map<Object, Object> map;

    public RemoteRowTask(PluginBridge cache, byte[] blob, int seconds, int nanos, DispatchHandler filter, Map<Object, Object> map) {
        this.blob = blob;
        this.seconds = seconds;
        this.nanos = nanos;
        this.filter = filter;
        this.map = map;
    }

    @Override
    public void run() {
        StoredDocument stored;
        try {
            // A blob that does not parse ends run with an assertion failure rather than skipping
            // the row.
            stored = StoredDocument.parseFrom(blob);
        } catch (InvalidProtocolBufferException e) {
            throw Assert.fail("MaybeDocument failed to parse: %s", e);
        }
        Doc document;
        // The found document is tried first, then the no-document marker; otherwise the
        // unknown-document form is used.
        if (stored.document != null) {
            document = Doc.found(key(stored.document.name), new VersionStamp(stored.document.updateTime),
                    new ObjectValue(stored.document.fields));
        } else if (stored.noDocument != null) {
            document = Doc.noDocument(key(stored.noDocument.name), new VersionStamp(stored.noDocument.readTime));
        } else {
            document = Doc.unknown(key(stored.unknownDocument.name), new VersionStamp(stored.unknownDocument.version));
        }
        if (stored.hasCommittedMutations) {
            document.documentState = Mutation.HAS_COMMITTED_MUTATIONS;
        }
        // The read time comes from the row's seconds and nanos columns, not from the blob; e.g.
        // seconds 12 and nanos 500 give a stamp of 12 s plus 500 ns.
        document.readTime = new VersionStamp(new TimePoint(seconds, nanos));
        // A null filter accepts every document; otherwise the filter's result is cast to Boolean.
        if (filter == null || (Boolean) filter.apply(document)) {
            synchronized (map) {
                map.put(document.key, document);
            }
        }
    }

    private static DocKey key(String name) {
        return new DocKey(Path.fromString(name));
    }
}
