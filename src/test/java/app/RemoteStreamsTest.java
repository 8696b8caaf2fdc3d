/*
 * Drives the client's remote layer piece by piece, under Robolectric, with an AsyncQueue that runs
 * work on the calling thread. It covers Bloom filter sizing and refusals, stream responses and
 * closes, reachability and connectivity changes, aggregate result translation, request plumbing,
 * single-close transport streams with shared resources, and address groups. The tests share the
 * queue and the RemoteStore fields, which JUnit builds anew for each test.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import app.collect.KeyedMap;
import app.core.*;
import app.dispatch.DispatchHandler;
import app.dispatch2.TaskRunnable;
import app.firestoreproto.*;
import app.grpc.*;
import app.net.*;
import app.plugins.bridge.PluginBridge;
import app.request.RequestParams;
import app.rpc.*;
import app.service.*;
import app.support.ServiceConnector;
import app.sync.*;
import app.taskapi.*;
import app.tasks.*;
import app.transport.*;
import com.google.firebase.firestore.*;
import com.google.protobuf.ByteString;
import core.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import remote.*;
import rpc.*;
import services.ConnectivityHolder;
import tasks.TaskCompletion;

@RunWith(RobolectricTestRunner.class)
public class RemoteStreamsTest {
    /**
     * A direct executor, so anything queued has run by the time the call that queued it returns.
     */
    AsyncQueue queue = new AsyncQueue(Runnable::run);
    RemoteStore store = new RemoteStore(queue, new RemoteStream(), new RemoteStream());

    /**
     * Returns the BloomFilterException message, or null if create accepted the arguments.
     */
    static String refusal(ByteString bitmap, int padding, int hashCount) {
        try {
            BloomFilter.create(bitmap, padding, hashCount);
        } catch (BloomFilterException e) {
            return e.getMessage();
        }
        return null;
    }

    @Test // C1
    public void bloomFilterSizesAndRefusals() throws Exception {
        // Three bytes give 24 bits; padding removes 4, so size is 20.
        BloomFilter filter = BloomFilter.create(ByteString.copyFrom(new byte[] {1, 2, 3}), 4, 2);
        assertEquals(20, filter.size);
        // The bitmap prints as Base64 of the bytes 1, 2, 3.
        assertEquals("BloomFilter{hashCount=2, size=20, bitmap=\"AQID\"}", filter.toString());
        // Reads eight little-endian bytes from offset 1, skipping the 9: bytes 0, 1, 0… give 1 ×
        // 256 = 256.
        assertEquals(256, BloomFilter.readLongLe(1, new byte[] {9, 0, 1, 0, 0, 0, 0, 0, 0}));
        // Padding 8 would be a whole byte, so it is refused.
        assertEquals("Invalid padding: 8", refusal(ByteString.EMPTY, 8, 1));
        assertEquals("Invalid hash count: -1", refusal(ByteString.EMPTY, 0, -1));
        // A non-empty bitmap needs at least one hash; an empty one is refused with a negative
        // count too.
        assertEquals("Invalid hash count: 0", refusal(ByteString.copyFrom(new byte[] {1}), 0, 0));
        assertEquals("Expected padding of 0 when bitmap length is 0, but got 1", refusal(ByteString.EMPTY, 1, 0));
        // The constructor refuses bad arguments with IllegalArgumentException, unlike create's
        // BloomFilterException.
        assertThrows(IllegalArgumentException.class, () -> new BloomFilter(ByteString.EMPTY, 1, 0));
    }

    @Test // C2
    public void streamEventsAreHandledOnTheQueue() {
        // Turns on debug logging so the header line reaches ShadowLog; switched off again at the
        // end of the test.
        util.Logger.debugEnabled = true;
        List<Throwable> errors = new ArrayList<>();
        RemoteStream stream = store.watchStream;
        // Started first: a close on a stream that was never started is refused, as the second
        // close below shows.
        stream.start();
        ResponseState state = new ResponseState(stream, queue);
        StreamCall call = new StreamCall();
        ResponseObserver observer = new ResponseObserver(new ResponseOwner(errors::add), state, new StreamCall[] {call});
        Metadata headers = new Metadata();
        headers.put(new MetadataKey("Date", Metadata.asciiMarshaller), "today");
        headers.put(FirebaseHeaders.clientHeader, "client");
        // Only the Date header appears in the logged map, lower-cased, while the client header is
        // left out.
        observer.onHeaders(headers);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith("Stream received headers: {date=today}")));
        com.google.protobuf.a_2 message = new com.google.protobuf.a_2() {};
        observer.onMessage(message);
        assertEquals(Arrays.asList(message), stream.received);
        assertEquals(1, state.responseCount);
        // One response was counted, and one more message was asked of the call.
        assertEquals(1, call.requested);
        Status status = new Status(I.UNAVAILABLE, "gone");
        observer.onClose(status, headers);
        assertEquals(remote.StreamState.Error, stream.state);
        // An UNAVAILABLE close moves the stream to Error and keeps that exact status.
        assertSame(status, stream.closeStatus);
        // A second close finds the stream no longer started: refused, and the owner hears it.
        observer.onClose(status, headers);
        assertTrue(errors.get(0).getMessage().contains("Can't handle server close on non-started stream!"));
        util.Logger.debugEnabled = false;
    }

    @Test // C3
    public void reachabilityAndConnectivity() {
        store.enableNetwork();
        store.onlineStateTracker.updateState(OnlineState.ONLINE);
        // Puts the watch stream in Error so the reachability changes below show whether they
        // restart it.
        store.watchStream.close(remote.StreamState.Error, RpcStatus.OK);
        new DispatchTask(store, 10, Reachability.REACHABLE).run();
        // Becoming reachable leaves the stream as it was.
        assertEquals(remote.StreamState.Error, store.watchStream.state);
        new DispatchTask(store, 10, Reachability.UNREACHABLE).run();
        assertEquals(OnlineState.UNKNOWN, store.onlineStateTracker.state);
        // Becoming unreachable resets the online state to UNKNOWN and the watch stream ends up
        // Open.
        assertEquals(remote.StreamState.Open, store.watchStream.state);

        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityReceiver receiver = new ConnectivityReceiver(1, new SyncClient(store));
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        android.net.NetworkInfo connected = manager.getActiveNetworkInfo();
        android.net.NetworkInfo[] networks = {connected, connected, null, connected};
        OnlineState[] seen = new OnlineState[4];
        // Each round first forces OFFLINE, so a state other than OFFLINE afterwards means the
        // receiver reached the store.
        for (int i = 0; i < 4; i++) {
            store.onlineStateTracker.updateState(OnlineState.OFFLINE);
            shadowOf(manager).setActiveNetworkInfo(networks[i]);
            receiver.onReceive(context, intent);
            seen[i] = store.onlineStateTracker.state;
        }
        // Only the disconnected-to-connected edges (first and last) reach the store.
        assertArrayEquals(new OnlineState[] {OnlineState.UNKNOWN, OnlineState.OFFLINE, OnlineState.OFFLINE, OnlineState.UNKNOWN}, seen);

        ConnectivityHolder holder = new ConnectivityHolder(context);
        // Each register returns a Runnable that undoes it.
        Runnable unregisterReceiver = holder.register(receiver);
        Runnable unregisterCallback = holder.register(new observers.ConnectivityCallback(store));
        unregisterReceiver.run();
        unregisterCallback.run();
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
        // After both undo runnables, no network callback and no receiver for the action remain.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent).isEmpty());
    }

    /**
     * Builds an already finished task: the result when failure is null, otherwise the exception.
     */
    static PendingTask done(Object result, Exception failure) {
        ResultSource source = new ResultSource();
        if (failure == null) {
            source.setResult(result);
        } else {
            source.setException(failure);
        }
        return source.task;
    }

    @Test // C4
    public void aggregateResultsReachTheSource() throws Exception {
        app.auth.TokenProvider token = new app.auth.TokenProvider() {};
        app.core.RemoteDatastore datastore = new app.core.RemoteDatastore(new TokenProviders(token, token));
        HashMap<String, String> aliases = new HashMap<>(Map.of("aggregate_0", "count"));
        ProtoValue five = new ProtoValue(5L);
        AggregateReply reply = new AggregateReply(new AggregateReply.Result(Map.of("aggregate_0", five)));
        // The server names fields by alias, here "aggregate_0"; the map translates them back, so
        // the caller sees "count".
        assertEquals(Map.of("count", five), new DispatchHandler(datastore, 11, aliases).getToken(done(reply, null)));
        FirebaseFirestoreException denied = new FirebaseFirestoreException("denied", I.UNAUTHENTICATED);
        // A failed task's exception comes out unchanged.
        assertSame(denied, assertThrows(Exception.class, () -> new DispatchHandler(datastore, 11, aliases).getToken(done(null, denied))));
        // A field with no alias entry fails with an AssertionError naming the missing key.
        assertTrue(assertThrows(AssertionError.class, () -> new DispatchHandler(datastore, 11, new HashMap<>()).getToken(done(reply, null)))
                .getMessage().contains("aggregate_0 not present in aliasMap"));

        AggregateQuery query = new AggregateQuery();
        ResultSource source = new ResultSource();
        new DispatchHandler(query, 0, source).getToken(done(Map.of("count", five), null));
        // The query's handler wraps the result map in a snapshot and sets it on the source.
        assertEquals(Map.of("count", five), ((AggregateQuerySnapshot) source.task.getResult()).data);
        ResultSource failed = new ResultSource();
        new DispatchHandler(query, 0, failed).getToken(done(null, denied));
        assertSame(denied, failed.task.getException());
    }

    @Test // C5
    public void requestPlumbing() throws Exception {
        CallOptions options = new CallOptions();
        ServiceClient client = new ServiceClient();
        client.reply = "answer";
        RequestParams params = new RequestParams();
        // Given a finished task holding the client, the connector calls it with these exact params
        // and options.
        PendingTask call = (PendingTask) new DispatchHandler(new ServiceConnector(options), 12, params).getToken(done(client, null));
        assertEquals("answer", call.getResult());
        assertSame(params, client.lastRequest);
        assertSame(options, client.lastOptions);

        RequestTracker tracker = new RequestTracker();
        ((KeyedMap) tracker.pending).put("k", "request");
        PendingTask task = done("v", null);
        // Removes the key's pending request and hands back the same task.
        assertSame(task, new DispatchHandler(tracker, 20, "k").getToken(task));
        assertTrue(((KeyedMap) tracker.pending).isEmpty());

        TaskCompletion completion = new TaskCompletion();
        new DispatchTask(completion, 11, (Callable) () -> "called").run();
        assertEquals("called", completion.task.getResult());
        TaskCompletion failing = new TaskCompletion();
        // A checked exception from the Callable is rethrown from run() wrapped in a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> new DispatchTask(failing, 11, (Callable) () -> {
            throw new java.io.IOException("no");
        }).run());
        // The same failure was also set on the completion before run() threw.
        assertEquals("no", failing.task.getException().getMessage());

        RpcMetadata headers = new RpcMetadata();
        headers.put(FirebaseHeaders.gmpIdHeader, "1:app");
        // The header key and a fresh key with the same name find the same value.
        assertEquals("1:app", headers.get(new AsciiKey("x-firebase-gmpid", RpcMetadata.ASCII_MARSHALLER)));
        int[] codes = StatusCodeMap.CASES_BY_ORDINAL, changes = ChangeTypeMap.CASES_BY_ORDINAL;
        assertEquals(8, codes[I.UNAUTHENTICATED.ordinal()]);
        // Zero entries are skipped, so this counts only the ordinals given a case number.
        assertEquals(17, Arrays.stream(codes).distinct().filter(n -> n > 0).count());
        assertEquals("[2, 1, 0, 0]", Arrays.toString(changes));
    }

    @Test // C6
    public void transportStreamsCloseOnce() throws Exception {
        List<Object> heard = new ArrayList<>();
        CallStatus status = new CallStatus(I.CANCELLED, "stop");
        CallMetadata metadata = new CallMetadata();
        // Records the progress only if the exact status and metadata objects arrive, otherwise
        // null.
        StreamListener listener = (s, progress, m) -> heard.add(s == status && m == metadata ? progress : null);
        app.transport.StreamState state = new app.transport.StreamState(listener);
        new TaskRunnable(state, status, CallProgress.PROCESSED, metadata, 8).run();
        // The second close on the same state adds nothing: PROCESSED appears once in heard.
        new TaskRunnable(state, status, CallProgress.PROCESSED, metadata, 8).run();
        new TaskRunnable(new ListenerWrapper(listener), status, CallProgress.DROPPED, metadata, 9).run();
        BufferingStream buffering = new BufferingStream(listener);
        // The buffering stream forwards the close and marks its listener closed.
        new TaskRunnable(buffering, status, CallProgress.REFUSED, metadata, 10).run();
        assertTrue(buffering.listenerClosed);
        assertEquals(Arrays.asList(CallProgress.PROCESSED, CallProgress.DROPPED, CallProgress.REFUSED), heard);

        List<Object> closed = new ArrayList<>();
        ResourceKind kind = new ResourceKind() {
            public Object create() {
                return new Object();
            }

            public void close(Object instance) {
                closed.add(instance);
            }
        };
        SharedResources resources = new SharedResources();
        Object instance = resources.get(kind);
        // Releasing schedules a delayed close rather than closing at once.
        resources.release(kind, instance);
        // Taken again before the delayed close: the same instance, and that close is called off.
        assertSame(instance, resources.get(kind));
        // Still in use: a close that runs now leaves it open.
        new TaskRunnable(resources, resources.instances.get(kind), kind, instance, 11).run();
        resources.release(kind, instance);
        // Waits for the destroyer executor to run the delayed close after the last release.
        assertTrue(resources.destroyer.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(instance), closed);
        assertTrue(resources.instances.isEmpty());
        // With nothing left, the destroyer is shut down and its field cleared.
        assertNull(resources.destroyer);
    }

    @Test // C7
    public void addressGroups() {
        PluginBridge group = new PluginBridge(Arrays.asList("backend:443"), Attributes.EMPTY, new Object[][] {{Balancer.OPTION_KEY, "listener"}});
        // The option key prints as "health-consumer-listener".
        assertEquals("PluginBridge{addrs=[backend:443], attrs={}, customOptions=[[health-consumer-listener, listener]]}", group.toString());
        // Finds the value stored under the balancer option key.
        assertEquals("listener", group.findValue());
        Stash empty = PluginBridge.newObjectMatrix();
        assertEquals(0, empty.customOptions.length);
        // With no custom options, findValue gives null.
        assertNull(new PluginBridge(Arrays.asList(), empty.attributes, empty.customOptions).findValue());
    }
}
