/*
 * Exercises a local document store backed by a SQLite persistence layer under Robolectric. The
 * tests cover the remote document cache, per-user overlays, backfill scheduling, bundles and named
 * queries, target release, batch acknowledgement, garbage collection, query filtering, and
 * clearing persistence. The fields p and store are shared within a test: store writes through p,
 * so the SQL row counts taken from p show what store has written. close() runs after each test and
 * releases the database handle. The small helpers build keys, versions and found documents so that
 * equal arguments give equal values in assertions.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;

import app.async.Queue;
import app.auth.User;
import app.bundle.BundleInfo;
import app.bundle.SavedQuery;
import app.bundle.SavedQueryTarget;
import app.dispatch.DispatchHandler;
import app.local.Backfiller;
import app.local.CollectionIndex;
import app.model.*;
import app.mutation.*;
import app.plugins.bridge.PluginBridge;
import app.query.LimitKind;
import app.query.QueryTarget;
import app.query.TargetSpec;
import app.results.BatchResult;
import app.tasks.*;
import app.time.TimePoint;
import collection.SortedKeySet;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.ByteString;
import java.io.File;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the application Context that SqlitePersistence needs in order to open its
 * database file.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared with store below, so the raw SQL counts in the tests observe rows the store writes.
     */
    private final SqlitePersistence p = new SqlitePersistence(context, "db", "key");
    /**
     * The store is bound to user u1, the same user as the first overlay cache in b2.
     */
    private final LocalStore store = new LocalStore(p, new User("u1"));

    /**
     * Runs after every test and releases the SQLite handle held by p.
     */
    @After
    public void close() {
        p.db.close();
    }

    /**
     * Builds a version from whole seconds with zero nanos, so v(3) equals any other v(3) in
     * assertEquals.
     */
    private static VersionStamp v(long seconds) {
        return new VersionStamp(new TimePoint(seconds, 0));
    }

    private static DocKey key(String path) {
        return new DocKey(PathSegments.fromString(path));
    }

    /**
     * The second argument is the document version and the third is the value of its single field
     * "n"; for example, found("rooms/a", 1, 1) is version 1 with n = 1.
     */
    private static Doc found(String path, long version, long n) {
        return Doc.found(key(path), v(version), new ObjectValue(Map.of("n", n)));
    }

    /**
     * Runs raw SQL through p with a callback that does nothing, and returns forEach's result; the
     * assertions compare that result with expected row counts.
     */
    private int count(String sql) {
        return p.query(sql).forEach(row -> {});
    }

    @Test
    public void b1RemoteDocumentCache() {
        // setRemoteStore wires the CollectionIndex in, and removeDocuments updates that index
        // later in the test.
        PluginBridge cache = new PluginBridge(p, p.serializer);
        CollectionIndex index = new CollectionIndex();
        cache.setRemoteStore(index);
        // Covers four kinds of entry: a found document, a no-document, an unknown document, and a
        // document nested under rooms/a in a subcollection.
        Doc a = found("rooms/a", 1, 1), b = Doc.noDocument(key("rooms/b"), v(2));
        Doc c = Doc.unknown(key("rooms/c"), v(3)), deep = found("rooms/a/msgs/m", 4, 4);
        // Read times 10 to 13 rise in write order, and the offset queries below depend on that
        // order.
        cache.writeDocument(a, v(10));
        cache.writeDocument(b, v(11));
        cache.writeDocument(c, v(12));
        cache.writeDocument(deep, v(13));
        // rooms/z was never written, yet the read still returns an entry for it, with state
        // INVALID.
        Map<Object, Object> read = cache.readRemoteDocuments(List.of(a.key, b.key, c.key, key("rooms/z")));
        assertEquals(a, read.get(a.key));
        assertEquals(b, read.get(b.key));
        assertEquals(c, read.get(c.key));
        assertEquals(Type.INVALID, ((Doc) read.get(key("rooms/z"))).state);
        assertEquals(a, cache.getOverlayFor(a.key));
        // Writing with Version.NONE as the read time raises AssertionError, and writing an invalid
        // document raises NullPointerException.
        assertThrows(AssertionError.class, () -> cache.writeDocument(a, Version.NONE));
        assertThrows(NullPointerException.class, () -> cache.writeDocument(Doc.invalid(key("rooms/i")), v(1)));

        // The offset is read time 10 with key rooms/a, so a itself is excluded; b (read at 11) and
        // c (read at 12) follow, and a limit of 1 keeps only b. The nested rooms/a/msgs/m, read at
        // 13, is missing even with a limit of 9, because only direct children of rooms match.
        Map<Object, Object> after = cache.getOverlaysForCollection("rooms", new Offset(v(10), a.key), 1);
        assertEquals(Set.of(b.key), after.keySet());
        assertEquals(Set.of(b.key, c.key), cache.getOverlaysForCollection("rooms", new Offset(v(10), a.key), 9).keySet());
        // Filtering from the start of rooms returns a and b; b is the key passed in the set, and
        // neither the unknown c nor the nested document appears.
        Map<Object, Object> filtered = cache.queryByFilter(new QueryTarget(PathSegments.fromString("rooms")),
                new Offset(Version.NONE, key("rooms/0")), Set.of(b.key), null);
        assertEquals(Set.of(a.key, b.key), filtered.keySet());

        // removeDocuments takes a mutable list. After removal, a reads back as INVALID and the
        // index records a no-document for its key.
        cache.removeDocuments(new ArrayList<>(List.of(a.key)));
        assertEquals(Type.INVALID, cache.getOverlayFor(a.key).state);
        assertTrue(((Doc) index.entries.get(a.key)).isNoDocument());
    }

    @Test
    public void b2OverlayCache() {
        // Both bridges share one persistence but belong to different users, and overlays are kept
        // per user, so u2 cannot read u1's overlay for a.
        PluginBridge overlays = new PluginBridge(p, p.serializer, new User("u1"));
        PluginBridge other = new PluginBridge(p, p.serializer, new User("u2"));
        WriteOp a = new WriteOp(key("rooms/a"), Map.of("x", 1L)), b = new WriteOp(key("rooms/b"), Map.of());
        WriteOp c = new WriteOp(key("rooms/c"), Map.of());
        // Batch 5 holds a and b, batch 6 holds c, and u2's batch 7 holds b.
        HashMap<Key, Value> batch5 = new HashMap<>(Map.of(a.key, a, b.key, b));
        overlays.writeOverlays(5, batch5);
        overlays.writeOverlays(6, new HashMap<>(Map.of(c.key, c)));
        other.writeOverlays(7, new HashMap<>(Map.of(b.key, b)));
        // An Overlay pairs the batch id with the write that produced it.
        assertEquals(new Overlay(5, a), overlays.getOverlay(a.key));
        assertNull(other.getOverlay(a.key));
        assertEquals(Set.of(a.key, c.key), overlays.getOverlays(new TreeSet<>(List.of(a.key, c.key))).keySet());
        // Only overlays from batches after 5 are returned, which is c from batch 6; u2's batch 7
        // does not count for u1.
        assertEquals(Set.of(c.key), overlays.getOverlaysSince(PathSegments.fromString("rooms"), 5).keySet());
        // With arguments 0 and 1, the result is both keys of batch 5 and not c from batch 6.
        assertEquals(Set.of(a.key, b.key), overlays.getOverlaysAfter(0, 1, "rooms").keySet());
        overlays.removeOverlaysBatchBy(5);
        assertNull(overlays.getOverlay(a.key));
        // A HashMap accepts a null value; writeOverlays rejects it with an NPE whose message names
        // the key path.
        HashMap<Key, Value> nullValue = new HashMap<>();
        nullValue.put(a.key, null);
        NullPointerException e = assertThrows(NullPointerException.class, () -> overlays.writeOverlays(8, nullValue));
        assertEquals("null value for key: rooms/a", e.getMessage());
    }

    @Test
    public void b3BackfillScheduling() throws Exception {
        Queue queue = new Queue();
        CountDownLatch ran = new CountDownLatch(1);
        // The Backfiller's callback counts down the latch, so await below shows that a backfill
        // actually ran.
        PluginBridge scheduler = new PluginBridge(new Backfiller(ran::countDown), queue);
        // start is run on the queue, and get() blocks until it has finished there.
        queue.enqueue(scheduler::start).get();
        // After start, primary holds the delayed task: kind 5, with a ScheduledFuture in
        // secondary, and listed in the queue's delayed tasks.
        PluginBridge delayed = (PluginBridge) scheduler.primary;
        assertEquals(5, delayed.kind);
        assertTrue(delayed.secondary instanceof ScheduledFuture);
        assertEquals(List.of(delayed), queue.delayedTasks);
        // Waits up to five seconds for the scheduled backfill to fire.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // stop swaps primary for a new bridge with no future and empties the queue's delayed list.
        queue.enqueue(scheduler::stop).get();
        assertNotSame(delayed, scheduler.primary);
        assertNull(((PluginBridge) scheduler.primary).secondary);
        assertTrue(queue.delayedTasks.isEmpty());
    }

    @Test
    public void b4BundlesAndNamedQueries() {
        // DispatchTask kind 1 saves bundle b1 at version 5. Handler kind 3 then answers true for
        // that saved version and false for version 6.
        new DispatchTask(store, 1, new BundleInfo("b1", v(5))).run();
        assertEquals(true, new DispatchHandler(store, 3, new BundleInfo("b1", v(5))).get());
        assertEquals(false, new DispatchHandler(store, 3, new BundleInfo("b1", v(6))).get());
        TargetSpec target = new TargetSpec(PathSegments.fromString("rooms"));
        // Target id 2 is the id used by addMatchingKeys and by the targetDataById lookup below.
        TargetData data = new TargetData(target, 2, 1, v(1), ByteString.EMPTY);
        store.targetCache.addTargetData(data);
        // Target 2 starts out matching rooms/old.
        store.targetCache.addMatchingKeys(new SortedKeySet(List.of(key("rooms/old"))), 2);
        SavedQuery query = new SavedQuery("q", new SavedQueryTarget(target, LimitKind.LIMIT_TO_LAST), v(4));
        // Adding the named query replaces target 2's matches with rooms/a alone, leaving one
        // target_documents row, and sets the target's snapshot version to the query's read time
        // v(4).
        new AddTargetTask(store, query, data, 2, new SortedKeySet(List.of(key("rooms/a")))).run();
        // Handler kind 0 looks up saved queries by name, and an unknown name gives null.
        assertEquals(query, new DispatchHandler(store, 0, "q").get());
        assertNull(new DispatchHandler(store, 0, "none").get());
        assertEquals(v(4), store.targetDataById.get(2).snapshotVersion);
        assertEquals(1, count("SELECT path FROM target_documents WHERE target_id = 2"));
    }

    @Test
    public void b5TargetRelease() {
        TargetData data = new TargetData(new TargetSpec(PathSegments.fromString("rooms")), 3, 1, v(1), ByteString.EMPTY);
        // Registers target 3 straight into both store maps and adds a local-view reference from
        // rooms/a to it.
        store.targetDataById.put(3, data);
        store.targetIdByTarget.put(data.target, 3);
        store.localViewReferences.addReference(key("rooms/a"), 3);
        // Sequence number 9 is stamped on the row written for the released document.
        p.referenceDelegate.currentSequenceNumber = 9;
        // Releasing target 3 removes it from both maps and records rooms/a in target_documents
        // under target 0 with sequence 9.
        new ReleaseTask(3, 0, store).run();
        assertNull(store.targetDataById.get(3));
        assertTrue(store.targetIdByTarget.isEmpty());
        assertEquals(1, count("SELECT * FROM target_documents WHERE target_id = 0 AND sequence_number = 9"));
        // Releasing the same id a second time fails with an AssertionError that names the id.
        AssertionError e = assertThrows(AssertionError.class, () -> new ReleaseTask(3, 0, store).run());
        assertTrue(e.getMessage().contains("Tried to release nonexistent target: 3"));
    }

    @Test
    public void b6BatchAcknowledgement() {
        WriteOp write = new WriteOp(key("rooms/a"), Map.of("n", 2L));
        WriteBatchRecord batch = new WriteBatchRecord(1, List.of(write));
        // Puts batch 1 straight into the mutation queue, beside a base document (version 1, n = 1)
        // and an overlay for the same batch.
        store.mutationQueue.batches.add(batch);
        store.documentCache.writeDocument(found("rooms/a", 1, 1), v(1));
        store.overlayCache.writeOverlays(1, new HashMap<>(Map.of(write.key, write)));
        ByteString token = ByteString.copyFrom(new byte[]{7});
        // A single write result at version 2 with no transform results.
        ArrayList<WriteOpResult> results = new ArrayList<>(List.of(new WriteOpResult(v(2), List.of())));
        // Handler kind 1 acknowledges the batch. The returned document has the write applied
        // (version 2, n = 2, committed-mutation state), the batch and its overlay are gone, and
        // the stream token is stored.
        Map<?, ?> docs = (Map<?, ?>) new DispatchHandler(store, 1,
                new BatchResult(batch, v(3), results, token, Documents.EMPTY_MAP.put(write.key, v(2)))).get();
        Doc doc = (Doc) docs.get(write.key);
        assertEquals(v(2), doc.version);
        assertEquals(Map.of("n", 2L), doc.data.fields);
        assertEquals(Mutation.HAS_COMMITTED_MUTATIONS, doc.documentState);
        assertTrue(store.mutationQueue.batches.isEmpty());
        assertNull(store.overlayCache.getOverlay(write.key));
        assertEquals(token, store.mutationQueue.lastStreamToken);
        // DispatchTask kind 0 overwrites the stored stream token with an empty one.
        new DispatchTask(store, 0, ByteString.EMPTY).run();
        assertEquals(ByteString.EMPTY, store.mutationQueue.lastStreamToken);
        // The batch is queued again; acknowledging it with an empty document-version map raises
        // AssertionError.
        store.mutationQueue.batches.add(batch);
        BatchResult noVersion = new BatchResult(batch, v(3), results, token, Documents.EMPTY_MAP);
        assertThrows(AssertionError.class, () -> new DispatchHandler(store, 1, noVersion).get());
    }

    @Test
    public void b7GarbageCollection() {
        // Creates ten targets c1 to c10, with ids and sequence numbers 1 to 10. Each step also
        // removes a reference to docs/o<i> at sequence i, which leaves one target_documents row
        // per document.
        for (int i = 1; i <= 10; i++) {
            store.targetCache.addTargetData(new TargetData(new TargetSpec(PathSegments.fromString("c" + i)), i, i, v(1), ByteString.EMPTY));
            p.referenceDelegate.currentSequenceNumber = i;
            p.referenceDelegate.removeReference(key("docs/o" + i));
        }
        // Only docs/o1 has a cached document, so its removal shows up in the document cache.
        store.documentCache.writeDocument(found("docs/o1", 1, 1), v(1));
        // Collection with GcParams -1 and then Long.MAX_VALUE removes nothing; 10 targets and 10
        // document rows remain.
        new DispatchHandler(store, 2, new GarbageCollector(p.referenceDelegate, new GcParams(-1))).get();
        new DispatchHandler(store, 2, new GarbageCollector(p.referenceDelegate, new GcParams(Long.MAX_VALUE))).get();
        assertEquals(10, count("SELECT * FROM targets"));
        assertEquals(10, count("SELECT * FROM target_documents"));
        // With GcParams 0, one target and one document row go, and so does the cached docs/o1,
        // which then reads INVALID.
        new DispatchHandler(store, 2, new GarbageCollector(p.referenceDelegate, new GcParams(0))).get();
        assertEquals(9, count("SELECT * FROM targets"));
        assertEquals(9, count("SELECT * FROM target_documents"));
        assertEquals(9, store.targetCache.targetCount);
        assertEquals(Type.INVALID, store.documentCache.getOverlayFor(key("docs/o1")).state);
    }

    @Test
    public void b8QueryFilter() {
        QueryTarget query = new QueryTarget(PathSegments.fromString("rooms"));
        Doc inRooms = found("rooms/a", 1, 1), elsewhere = found("users/b", 1, 1);
        // Handler kind 6 acts as a predicate: true for a document under rooms, false for users/b,
        // and true for users/b once its key is in the passed set.
        assertEquals(true, new DispatchHandler(query, 6, Set.of()).apply(inRooms));
        assertEquals(false, new DispatchHandler(query, 6, Set.of()).apply(elsewhere));
        assertEquals(true, new DispatchHandler(query, 6, Set.of(elsewhere.key)).apply(elsewhere));
    }

    @Test
    public void b9ClearPersistenceAndListening() {
        FirebaseFirestore firestore = new FirebaseFirestore(context, "db9", "key9");
        // Opening and closing a persistence for the same name and key leaves the database file
        // firestore.key9.db9 on disk.
        new SqlitePersistence(context, "db9", "key9").db.close();
        File file = context.getDatabasePath("firestore.key9.db9");
        assertTrue(file.exists());
        tasks.TaskCompletion completion = new tasks.TaskCompletion();
        // Kind 26 deletes that file and completes the task successfully with a null result.
        new DispatchTask(firestore, 26, completion).run();
        assertFalse(file.exists());
        assertTrue(completion.task.isSuccessful());
        assertNull(completion.task.getResult());
        PluginBridge listening = new PluginBridge(firestore);
        // A second call registers nothing new; listeners holds just the one listener kept in
        // tertiary.
        listening.ensureTarget();
        listening.ensureTarget();
        assertEquals(List.of(listening.tertiary), firestore.listeners);
    }
}
