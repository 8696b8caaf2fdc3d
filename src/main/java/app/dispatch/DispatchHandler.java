package app.dispatch;

import app.tasks.DocumentCache;
import app.tasks.GarbageCollector;
import app.tasks.GcParams;
import app.tasks.GcResults;
import app.tasks.LocalStore;
import app.tasks.OrphanRowHandler;
import app.tasks.Persistence;
import app.tasks.ProviderInitStep;
import app.tasks.ReferenceDelegate;
import app.tasks.RendererInitTask;
import app.tasks.SequenceNumberBuffer;
import app.tasks.SinkAdapter;
import app.tasks.TargetCache;
import app.tasks.TargetRowHandler;

import app.coroutines.DeferredJob;
import app.coroutines.JobBase;

import app.camera.CameraCore;
import app.camera.CameraStateSource;
import app.camera.InitRunnable;
import app.camera.RenderConfig;
import app.camera.StringFormat;
import app.camera.SurfaceRequestImpl;

import app.model.DocKey;
import app.model.DocState;
import app.model.DocumentEntry;
import app.model.PathSegments;
import app.model.VersionStamp;

import app.encoding.PathEncoder;

import app.core.ComponentLambda;
import app.core.EventBuilder;
import app.core.RemoteDatastore;
import app.core.TokenProviders;

import app.fsutil.DebugLog;
import app.fsutil.ValueFunction;
import app.fsutil.ValueSupplier;

import app.channel.MethodResult;

import app.callbacks.SharedCallback;

import app.chain.CallbackRunnable;
import app.chain.FutureChain;
import app.chain.FutureOps;
import app.chain.ImmediateFutures;

import app.collect.KeyedMap;

import app.components.ComponentContainer;
import app.components.ComponentDef;
import app.components.ComponentFactory;

import app.deferred.CompletionHandler;

import app.dispatch2.Assert;
import app.dispatch2.ChannelErrors;
import app.dispatch2.ErrorDetails;
import app.dispatch2.ExecutorHelper;
import app.dispatch2.TaskHelper;

import app.eventstore.EventStore;
import app.eventstore.MetadataEntry;
import app.eventstore.StoreConfig;
import app.eventstore.StoreFunction;
import app.eventstore.StoredEvent;

import app.executors.DirectExecutor;

import app.futureadapter.CompleterResolver;
import app.futureadapter.FutureCompleter;

import app.guard.CriticalSection;

import app.immutable.SortedMapView;

import app.location.LocationClient;

import app.logging.DropReason;

import app.messaging.MessagingPlugin;

import app.mutation.WriteBatchRecord;
import app.mutation.WriteOp;
import app.mutation.WriteOpResult;

import app.plugin.EventSinkHandle;
import app.plugin.ReplyHandler;

import app.priority.EventPriority;

import app.provider.CameraProviderImpl;

import app.render.GlRendererHost;

import app.request.RequestParams;

import app.results.BatchResult;

import app.runtime.EventRecord;
import app.runtime.TransportContextImpl;

import app.scheduling.FallbackAction;
import app.scheduling.UploadWorker;

import app.service.CallOptions;
import app.service.ServiceApi;
import app.service.ServiceClient;

import app.state.StateSource;

import app.streams.SnapshotStreamHandler;

import app.support.ServiceConnector;

import app.sync.ConnectionMonitor;
import app.sync.IntentHandler;
import app.sync.RequestTracker;

import app.taskapi.CompletionListener;
import app.taskapi.ContinuationStep;
import app.taskapi.FailureListener;
import app.taskapi.PendingTask;
import app.taskapi.ResultSource;

import app.time.TimePoint;

import app.bundle.BundleInfo;
import app.bundle.SavedQuery;
import app.bundle.SavedQueryTarget;

import app.bundleproto.BundledQueryMessage;
import app.bundleproto.LimitTypeMessage;

import app.firestoreproto.AggregateReply;
import app.firestoreproto.ProtoValue;

import app.apierrors.ResolvableError;

import app.merged.SharedBuilder;

import app.versions.LibraryVersion;

import app.query.LimitKind;
import app.query.QuerySpec;
import app.query.TargetSpec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.util.SparseArray;

import androidx.camera.core.impl.I;
import androidx.camera.core.impl.J_2;

import com.google.android.gms.internal.auth.m_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.AggregateQuerySnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.protobuf.InvalidProtocolBufferException;

import io.flutter.plugins.googlemaps.t0_2;
import io.flutter.plugins.googlemaps.x0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code owner} and {@code target}
 * carry the captured values for the selected case.
 */
public final class DispatchHandler implements ValueFunction, ValueSupplier, CompleterResolver, I, CompletionListener,
      FailureListener, ContinuationStep, ComponentFactory, CriticalSection, StoreFunction, ReplyHandler {
   public final Object owner;
   public final Object target;
   public final int type;

   public DispatchHandler(final Object owner, final int type, final Object target) {
      this.type = type;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public void onComplete(final PendingTask task) {
      // Case 18 forwards the task outcome to the method result. Errors always carry code
      // "unknown", and the details message falls back to a fixed text when there is no exception.
      switch (this.type) {
         case 18: {
            Objects.requireNonNull(((MessagingPlugin) this.owner));
            boolean successful = task.isSuccessful();
            MethodResult result = (MethodResult) this.target;
            if (successful) {
               result.success(task.getResult());
            } else {
               Throwable exception = task.getException();
               String message = exception != null ? exception.getMessage() : null;
               HashMap details = new HashMap<>();
               details.put("code", "unknown");
               if (exception != null) {
                  details.put("message", exception.getMessage());
               } else {
                  details.put("message", "An unknown error has occurred.");
               }
               result.error("firebase_messaging", message, details);
            }
            return;
         }
         default:
            ((IntentHandler) this.owner).handle((Intent) this.target);
            return;
      }
   }

   @Override
   public Object apply(Object input) {
      switch (this.type) {
         case 5: {
            // A null cursor yields null. Column 0 holds seconds and column 1 nanos of the read
            // time, and column 2 holds the serialized query.
            String name = (String) this.target;
            Cursor cursor = (Cursor) input;
            Objects.requireNonNull(((SharedCallback) this.owner));
            SavedQuery namedQuery = null;
            if (cursor != null) {
               try {
                  BundledQueryMessage message = BundledQueryMessage.parseFrom(cursor.getBlob(2));
                  LimitKind limitKind = message.getLimitType().equals(LimitTypeMessage.FIRST)
                        ? LimitKind.LIMIT_TO_FIRST : LimitKind.LIMIT_TO_LAST;
                  TargetSpec targetSpec = m_2.r(message.getParent(), message.getStructuredQuery());
                  SavedQueryTarget bundledQuery = new SavedQueryTarget(targetSpec, limitKind);
                  long seconds = cursor.getLong(0);
                  int nanos = cursor.getInt(1);
                  TimePoint timestamp = new TimePoint(seconds, nanos);
                  VersionStamp readTime = new VersionStamp(timestamp);
                  namedQuery = new SavedQuery(name, bundledQuery, readTime);
               } catch (InvalidProtocolBufferException parseException) {
                  // A query that cannot be parsed is a hard failure, not a missing result.
                  throw Assert.fail("NamedQuery failed to parse: %s", parseException);
               }
            }
            return namedQuery;
         }
         case 6: {
            DocumentEntry document = (DocumentEntry) input;
            // A document is included when it matches the query, or when its key is in the captured
            // key set even if it no longer matches.
            boolean included;
            if (!((QuerySpec) this.owner).matches(document)) {
               DocKey key = document.key;
               if (!((Set) this.target).contains(key)) {
                  included = false;
               } else {
                  included = true;
               }
            } else {
               included = true;
            }
            return included;
         }
         default: {
            SQLiteDatabase database = (SQLiteDatabase) input;
            EventStore store = (EventStore) this.owner;
            StoreConfig config = store.config;
            int batchSize = config.loadBatchSize;
            TransportContextImpl context = (TransportContextImpl) this.target;
            ArrayList events = store.loadEvents(database, context, batchSize);
            // The context's own priority is loaded first. The other priorities then fill whatever
            // room is left in loadBatchSize. For example, with a batch size of 200 and 150 events
            // already loaded, the next priority may add at most 50. Loading stops once the batch
            // is full.
            for (EventPriority priority : EventPriority.values()) {
               // The context's own priority is skipped here because its events were already loaded
               // above.
               if (priority != context.priority) {
                  int size = events.size();
                  int remaining = config.loadBatchSize - size;
                  if (remaining <= 0) {
                     break;
                  }
                  SharedBuilder builder = TransportContextImpl.builder();
                  builder.setBackendName(context.backendName);
                  if (priority == null) {
                     throw new NullPointerException("Null priority");
                  }
                  builder.priority = priority;
                  builder.extras = context.extras;
                  events.addAll(store.loadEvents(database, builder.build(), remaining));
               }
            }
            HashMap metadata = new HashMap<>();
            // Builds a selection such as "event_id IN (3,7,9)" from the loaded event ids, with no
            // trailing comma.
            StringBuilder selection = new StringBuilder("event_id IN (");
            for (int i = 0; i < events.size(); i++) {
               selection.append(((StoredEvent) events.get(i)).id);
               if (i < events.size() - 1) {
                  selection.append(',');
               }
            }
            selection.append(')');
            Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"},
                  selection.toString(), null, null, null, null);
            try {
               while (cursor.moveToNext()) {
                  long eventId = cursor.getLong(0);
                  // Metadata rows are grouped into one set per event id.
                  Set entries = (Set) metadata.get(eventId);
                  if (entries == null) {
                     entries = new HashSet<>();
                     metadata.put(eventId, entries);
                  }
                  String key = cursor.getString(1);
                  String value = cursor.getString(2);
                  entries.add(new MetadataEntry(key, value));
               }
            } finally {
               cursor.close();
            }
            // Events are rebuilt in place through the iterator, so their order is kept. Events
            // without metadata stay unchanged.
            ListIterator iterator = events.listIterator();
            while (iterator.hasNext()) {
               StoredEvent event = (StoredEvent) iterator.next();
               if (!metadata.containsKey(event.id)) {
                  continue;
               }
               EventBuilder eventBuilder = event.event.toBuilder();
               long id = event.id;
               for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
                  eventBuilder.addMetadata(entry.key, entry.value);
               }
               EventRecord record = eventBuilder.build();
               TransportContextImpl eventContext = event.context;
               iterator.set(new StoredEvent(id, eventContext, record));
            }
            return events;
         }
      }
   }

   @Override
   public Object create(ComponentContainer container) {
      switch (this.type) {
         case 21: {
            Context context = (Context) container.get(Context.class);
            String value;
            // kind 14 reports the target SDK, 15 the minimum SDK, 16 the device form factor, and
            // any other kind the installer. Each yields an empty string when the value cannot be
            // determined.
            switch (((ComponentLambda) this.target).kind) {
               case 14: {
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                  break;
               }
               case 15: {
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                  break;
               }
               case 16: {
                  int sdkInt = Build.VERSION.SDK_INT;
                  // Form factors are checked in the order tv, watch, auto, embedded, and the first
                  // match wins. The embedded check is made only on API 26 and above.
                  value = context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                        ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                        ? "watch"
                        : context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : sdkInt >= 26 && context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                  break;
               }
               default: {
                  String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                  value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                  break;
               }
            }
            return new LibraryVersion((String) this.owner, value);
         }
         default: {
            String sectionName = (String) this.owner;
            ComponentDef component = (ComponentDef) this.target;
            try {
               // endSection in finally keeps begin and end paired on this thread, even when the
               // factory throws.
               Trace.beginSection(sectionName);
               return component.factory.create(container);
            } finally {
               Trace.endSection();
            }
         }
      }
   }

   @Override
   public Object execute2() {
      switch (this.type) {
         case 23: {
            EventStore store = (EventStore) ((UploadWorker) this.owner).eventStore;
            Objects.requireNonNull(store);
            Iterable ids = (Iterable) this.target;
            // An empty id collection issues no statement at all.
            if (ids.iterator().hasNext()) {
               String statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
               store.getDatabase().compileStatement(statement).execute();
            }
            return null;
         }
         default: {
            UploadWorker worker = (UploadWorker) this.owner;
            Objects.requireNonNull(worker);
            // Each entry records its count as dropped events for that key, always with reason
            // INVALID_PAYLOD.
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.target).entrySet()) {
               long count = ((Integer) entry.getValue()).intValue();
               DropReason reason = DropReason.INVALID_PAYLOD;
               String key = (String) entry.getKey();
               ((EventStore) worker.metricsStore).recordLogEventDropped(count, reason, key);
            }
            return null;
         }
      }
   }

   @Override
   public void e(J_2 state) {
      switch (this.type) {
         case 8: {
            CameraStateSource source = (CameraStateSource) this.owner;
            Objects.requireNonNull(source);
            ((I) this.target).e(source);
            return;
         }
         default: {
            StateSource source = (StateSource) this.owner;
            Objects.requireNonNull(source);
            ((I) this.target).e(source);
            return;
         }
      }
   }

   @Override
   public void onFailure(Exception exception) {
      switch (this.type) {
         case 16: {
            // The error is sent to the event sink before the handler is cancelled.
            SnapshotStreamHandler handler = (SnapshotStreamHandler) this.owner;
            Objects.requireNonNull(handler);
            HashMap details = ErrorDetails.toMap(exception);
            String message = exception.getMessage();
            ((EventSinkHandle) this.target).error("firebase_firestore", message, details);
            handler.cancel();
            return;
         }
         default: {
            LocationClient client = (LocationClient) this.owner;
            Objects.requireNonNull(client);
            boolean resolvable = exception instanceof ResolvableError;
            MethodResult result = (MethodResult) this.target;
            if (resolvable) {
               ResolvableError error = (ResolvableError) exception;
               int statusCode = error.status.statusCode;
               // Status code 6 starts resolution against the client's activity with request code
               // 4097. Status code 8502 is reported as location services disabled.
               if (statusCode != 6) {
                  if (statusCode == 8502) {
                     result.error("SERVICE_STATUS_DISABLED", "Failed to get location. Location services disabled",
                           null);
                  }
               } else {
                  try {
                     error.startResolution(client.activity, 4097);
                  } catch (IntentSender.SendIntentException sendException) {
                     result.error("SERVICE_STATUS_ERROR", "Could not resolve location request", null);
                  }
               }
            } else {
               result.error("SERVICE_STATUS_ERROR", "Unexpected error type received", null);
            }
            return;
         }
      }
   }

   @Override
   public Object get() {
      switch (this.type) {
         case 1: {
            LocalStore localStore = (LocalStore) this.owner;
            BatchResult batchResult = (BatchResult) this.target;
            // Acknowledging a batch sets its stream token first, then applies the server results
            // to each key the batch wrote.
            WriteBatchRecord batch = (WriteBatchRecord) batchResult.batch;
            localStore.mutationQueue.setLastStreamToken(batch, (com.google.protobuf.ByteString) batchResult.streamToken);
            Iterator iterator = batch.getKeys().iterator();
            ArrayList mutationResults;
            List mutations;
            int index;
            while (true) {
               boolean hasNext = iterator.hasNext();
               mutationResults = (ArrayList) batchResult.mutationResults;
               mutations = batch.mutations;
               // index is reset for every key, so it is 0 again once the key loop ends. The
               // transform scan below relies on this to start from the first result.
               index = 0;
               if (!hasNext) {
                  break;
               }
               DocKey key = (DocKey) iterator.next();
               DocumentCache documentCache = localStore.documentCache;
               DocumentEntry document = (DocumentEntry) documentCache.getOverlayFor(key);
               VersionStamp ackVersion = (VersionStamp) ((SortedMapView) batchResult.docVersions).get(key);
               boolean consistent = true;
               // The server must report a version for every key in the batch. Results are applied
               // only when the cached document is older than that acknowledged version, so a newer
               // local copy is left alone.
               Assert.hardAssert("docVersions should contain every doc in the write.", ackVersion != null);
               if (document.version.compareTo(ackVersion) < 0) {
                  int size = mutations.size();
                  // Mutations and results are matched by position, so both lists must have the
                  // same length.
                  if (mutationResults.size() != size) {
                     consistent = false;
                  }
                  Assert.hardAssert("Mismatch between mutations length (%d) and results length (%d)", consistent,
                        size, mutationResults.size());
                  for (; index < size; index++) {
                     WriteOp mutation = (WriteOp) mutations.get(index);
                     if (mutation.key.equals(document.key)) {
                        mutation.applyToDocument(document, (WriteOpResult) mutationResults.get(index));
                     }
                  }
                  // Documents that end up INVALID are not written back to the cache.
                  if (!document.state.equals(DocState.INVALID)) {
                     documentCache.writeDocument(document, (VersionStamp) batchResult.commitVersion);
                  }
               }
            }
            // The batch and its overlays are removed before overlays are recalculated.
            // Recalculation is limited to keys whose results carry transform results.
            localStore.mutationQueue.removeMutationBatch(batch);
            localStore.mutationQueue.performConsistencyCheck();
            localStore.overlayCache.removeOverlaysBatchBy(batch.batchId);
            ConnectionMonitor documentsView = localStore.documentsView;
            HashSet keysWithTransforms = new HashSet<>();
            for (; index < mutationResults.size(); index++) {
               if (!((WriteOpResult) mutationResults.get(index)).transformResults.isEmpty()) {
                  keysWithTransforms.add(((WriteOp) mutations.get(index)).key);
               }
            }
            documentsView.recalculateOverlays(documentsView.documentCache.readRemoteDocuments(keysWithTransforms));
            return localStore.documentsView.getDocuments(batch.getKeys());
         }
         case 2: {
            SparseArray targetsById = ((LocalStore) this.owner).targetsById;
            GarbageCollector collector = (GarbageCollector) this.target;
            GcParams params = collector.params;
            long threshold = params.cacheSizeThreshold;
            long upperBound = -1L;
            GcResults results;
            if (threshold == -1L) {
               DebugLog.debug("LruGarbageCollector", "Garbage collection skipped; disabled");
               results = new GcResults();
            } else {
               ReferenceDelegate delegate = collector.delegate;
               Persistence persistence = delegate.persistence;
               Cursor pageCountCursor = persistence.query("PRAGMA page_count").openCursor();
               Long pageCount;
               pageCountRead: {
                  pageCountMissing: {
                     // Each cursor is closed on both the normal and the throwing path. A failure
                     // while closing is attached as suppressed to the original error, so the first
                     // cause is the one reported.
                     try {
                        if (!pageCountCursor.moveToFirst()) {
                           break pageCountMissing;
                        }
                        pageCount = pageCountCursor.getLong(0);
                     } catch (Throwable e) {
                        if (pageCountCursor != null) {
                           try {
                              pageCountCursor.close();
                           } catch (Throwable closeError) {
                              e.addSuppressed(closeError);
                           }
                        }
                        throw e;
                     }
                     pageCountCursor.close();
                     break pageCountRead;
                  }
                  pageCountCursor.close();
                  pageCount = null;
               }
               long pages = pageCount;
               Cursor pageSizeCursor = persistence.query("PRAGMA page_size").openCursor();
               Long pageSize;
               try {
                  pageSize = pageSizeCursor.moveToFirst() ? Long.valueOf(pageSizeCursor.getLong(0)) : null;
               } catch (Throwable e) {
                  if (pageSizeCursor != null) {
                     try {
                        pageSizeCursor.close();
                     } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                     }
                  }
                  throw e;
               }
               pageSizeCursor.close();
               // Cache size in bytes is page_size times page_count; for example 4096-byte pages
               // times 25,000 pages gives 102,400,000 bytes. Collection runs only when this
               // reaches the threshold, and equality counts as reached.
               long cacheSize = pageSize * pages;
               long cacheThreshold = params.cacheSizeThreshold;
               if (cacheSize >= cacheThreshold) {
                  long startTime = System.currentTimeMillis();
                  Persistence countPersistence = delegate.persistence;
                  long targetCount = countPersistence.targetCache.targetCount;
                  // An orphan is a path with exactly one row in target_documents, and that row has
                  // target_id 0. The same condition is reused by the sequence-number query and the
                  // paged delete below, so all three have to change together.
                  Cursor orphanCursor = countPersistence.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                        .openCursor();
                  Long orphanCount;
                  orphanRead: {
                     orphanMissing: {
                        try {
                           if (!orphanCursor.moveToFirst()) {
                              break orphanMissing;
                           }
                           orphanCount = orphanCursor.getLong(0);
                        } catch (Throwable e) {
                           if (orphanCursor != null) {
                              try {
                                 orphanCursor.close();
                              } catch (Throwable closeError) {
                                 e.addSuppressed(closeError);
                              }
                           }
                           throw e;
                        }
                        orphanCursor.close();
                        break orphanRead;
                     }
                     orphanCursor.close();
                     orphanCount = null;
                  }
                  // Collects 10% of all sequence-numbered items, where those items are orphaned
                  // documents plus targets. For example, 3,000 targets and 2,000 orphans give 500,
                  // and the cap below then limits the result to 1000.
                  int toCollect = (int) (10 / 100.0F * (orphanCount + targetCount));
                  if (toCollect > 1000) {
                     DebugLog.debug("LruGarbageCollector",
                           StringFormat.concat("Capping sequence numbers to collect down to the maximum of 1000 from ",
                           toCollect));
                     toCollect = 1000;
                  }
                  long countedTime = System.currentTimeMillis();
                  // When there is nothing to collect, upperBound keeps its initial -1 for the
                  // target and document deletes below.
                  if (toCollect != 0) {
                     // Targets and orphaned documents feed one shared buffer of at most toCollect
                     // entries. The head of its queue is then used as the single sequence-number
                     // bound for both deletes.
                     SequenceNumberBuffer buffer = new SequenceNumberBuffer();
                     buffer.maxElements = toCollect;
                     buffer.queue = new PriorityQueue<>(toCollect, SequenceNumberBuffer.COMPARATOR);
                     SinkAdapter targetSink = new SinkAdapter(buffer, 0);
                     TargetCache targetCache = delegate.persistence.targetCache;
                     Cursor targetCursor = targetCache.persistence.query("SELECT target_proto FROM targets").openCursor();
                     try {
                        while (targetCursor.moveToNext()) {
                           targetSink.accept(targetCache.decodeTargetData(targetCursor.getBlob(0)));
                        }
                     } catch (Throwable e) {
                        if (targetCursor != null) {
                           try {
                              targetCursor.close();
                           } catch (Throwable closeError) {
                              e.addSuppressed(closeError);
                           }
                        }
                        throw e;
                     }
                     targetCursor.close();
                     SinkAdapter sequenceSink = new SinkAdapter(buffer, 1);
                     Cursor sequenceCursor = delegate.persistence
                           .query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                           .openCursor();
                     try {
                        while (sequenceCursor.moveToNext()) {
                           sequenceSink.accept(sequenceCursor.getLong(0));
                        }
                     } catch (Throwable e) {
                        if (sequenceCursor != null) {
                           try {
                              sequenceCursor.close();
                           } catch (Throwable closeError) {
                              e.addSuppressed(closeError);
                           }
                        }
                        throw e;
                     }
                     sequenceCursor.close();
                     upperBound = buffer.queue.peek();
                  }
                  long sequenceTime = System.currentTimeMillis();
                  TargetCache targetCache = delegate.persistence.targetCache;
                  int[] removedTargets = new int[1];
                  // Every target whose last listen sequence number is at or below the bound is
                  // removed. Target metadata is saved only after all rows have been handled.
                  SharedBuilder targetQuery = targetCache.persistence.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                  targetQuery.bind(upperBound);
                  targetQuery.forEach(new TargetRowHandler(targetCache, targetsById, removedTargets, 1));
                  targetCache.saveMetadata();
                  int targetsRemoved = removedTargets[0];
                  long targetsTime = System.currentTimeMillis();
                  ReferenceDelegate referenceDelegate = delegate;
                  Objects.requireNonNull(referenceDelegate);
                  int[] removedDocuments = new int[1];
                  ArrayList documentsToRemove = new ArrayList<>();
                  // Orphan removal is paged by path, 100 rows at a time, and each page starts
                  // after the last path seen. lastPath is a one-element array so the row handler
                  // can move it forward. The loop stops on the first page with fewer than 100
                  // rows.
                  PathSegments[] lastPath = {PathSegments.EMPTY};
                  Persistence pagePersistence;
                  SharedBuilder orphanQuery;
                  do {
                     pagePersistence = (Persistence) referenceDelegate.persistence;
                     orphanQuery = pagePersistence.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                     Object[] args = new Object[3];
                     args[0] = upperBound;
                     args[1] = PathEncoder.encode(lastPath[0]);
                     args[2] = 100;
                     orphanQuery.bind(args);
                  } while (orphanQuery.forEach(new OrphanRowHandler(referenceDelegate, removedDocuments, documentsToRemove, lastPath)) == 100);
                  // Documents collected across all pages are removed in a single call after paging
                  // finishes.
                  pagePersistence.documentStore.removeDocuments(documentsToRemove);
                  int documentsRemoved = removedDocuments[0];
                  long endTime = System.currentTimeMillis();
                  if (DebugLog.isEnabled()) {
                     StringBuilder summary = StringFormat.builder("LRU Garbage Collection:\n\tCounted targets in "
                           + (countedTime - startTime) + "ms\n");
                     DebugLog.debug("LruGarbageCollector",
                           StringFormat.builder(StringFormat.builder(StringFormat.builder(summary.append("\tDetermined least recently used " + toCollect
                           + " sequence numbers in " + (sequenceTime - countedTime) + "ms\n")
                           .toString())
                           .append("\tRemoved " + targetsRemoved + " targets in "
                           + (targetsTime - sequenceTime) + "ms\n").toString())
                           .append("\tRemoved " + documentsRemoved + " documents in "
                           + (endTime - targetsTime) + "ms\n").toString())
                           .append("Total Duration: " + (endTime - startTime) + "ms")
                           .toString());
                  }
                  return new GcResults();
               }
               DebugLog.debug("LruGarbageCollector",
                     "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + cacheThreshold);
               results = new GcResults();
            }
            return results;
         }
         case 3: {
            LocalStore localStore = (LocalStore) this.owner;
            Objects.requireNonNull(localStore);
            BundleInfo bundle = (BundleInfo) this.target;
            String bundleId = bundle.bundleId;
            BundleInfo cached = localStore.bundleCache.getBundleMetadata(bundleId);
            // True when a bundle with the same id is already stored with a creation time at or
            // after this one.
            return cached != null && cached.createTime.compareTo(bundle.createTime) >= 0;
         }
         default:
            return ((LocalStore) this.owner).bundleCache.getNamedQuery((String) this.target);
      }
   }

   @Override
   public Object getToken(PendingTask task) throws Exception {
      switch (this.type) {
         case 11: {
            RemoteDatastore datastore = (RemoteDatastore) this.owner;
            Objects.requireNonNull(datastore);
            // A failed task rethrows its own exception, whatever its type.
            if (!task.isSuccessful()) {
               if (task.getException() instanceof FirebaseFirestoreException
                     && ((FirebaseFirestoreException) task.getException()).T
                     == com.google.firebase.firestore.I.UNAUTHENTICATED) {
                  TokenProviders providers = datastore.tokenProviders;
                  synchronized (providers.authProvider) {}
                  synchronized (providers.appCheckProvider) {}
               }
               throw task.getException();
            }
            HashMap aggregates = new HashMap<>();
            Iterator iterator = ((AggregateReply) task.getResult()).getResult().getFieldsMap().entrySet().iterator();
            while (iterator.hasNext()) {
               Object[] args = new Object[1];
               Map.Entry entry = (Map.Entry) iterator.next();
               Object key = entry.getKey();
               HashMap aliasMap = (HashMap) this.target;
               boolean containsKey = aliasMap.containsKey(key);
               args[0] = entry.getKey();
               // Every alias returned by the server must be present in aliasMap. Results are keyed
               // by the mapped name, not by the server alias.
               Assert.hardAssert("%s not present in aliasMap", containsKey, args);
               aggregates.put((String) aliasMap.get(entry.getKey()), (ProtoValue) entry.getValue());
            }
            return aggregates;
         }
         case 12: {
            ServiceConnector connector = (ServiceConnector) this.owner;
            Objects.requireNonNull(connector);
            ServiceApi api = (ServiceClient) task.getResult();
            CallOptions options = (CallOptions) connector.options;
            return TaskHelper.wrap(api.call((RequestParams) this.target, options));
         }
         case 20: {
            RequestTracker tracker = (RequestTracker) this.owner;
            String key = (String) this.target;
            // The pending entry is removed under the tracker's lock. The same task is returned, so
            // later steps see its original outcome.
            synchronized (tracker) {
               ((KeyedMap) tracker.pending).remove(key);
            }
            return task;
         }
         default: {
            AggregateQuery query = (AggregateQuery) this.owner;
            Objects.requireNonNull(query);
            boolean successful = task.isSuccessful();
            ResultSource source = (ResultSource) this.target;
            // Success and failure both complete the result source, so exactly one of the two is
            // set.
            if (successful) {
               source.setResult(new AggregateQuerySnapshot(query, (Map) task.getResult()));
            } else {
               source.setException(task.getException());
            }
            return null;
         }
      }
   }

   @Override
   public void reply(Object reply) {
      boolean isList = reply instanceof List;
      x0_2 callback = (x0_2) this.owner;
      if (isList) {
         List values = (List) reply;
         // A list with more than one element is read as an error of code, message and details. A
         // single null element is reported as a null-error, and a single non-null element is the
         // result.
         if (values.size() > 1) {
            callback.e(new io.flutter.plugins.googlemaps.x_2((String) values.get(0), (String) values.get(1), values.get(2)));
         } else if (values.get(0) == null) {
            callback.e(new io.flutter.plugins.googlemaps.x_2("null-error",
                  "Flutter api returned null value for non-null return value.", ""));
         } else {
            callback.a((t0_2) values.get(0));
         }
      } else {
         // A reply that is not a list is reported as a connection error for the channel named by
         // target.
         callback.e(ChannelErrors.createConnectionError((String) this.target));
      }
   }

   @Override
   public Object startInit(FutureCompleter completer) {
      switch (this.type) {
         case 7: {
            CameraCore cameraX = (CameraCore) this.owner;
            Executor executor = cameraX.executor;
            // The start time is taken from elapsedRealtime, which wall-clock changes do not
            // affect.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            executor.execute(new InitRunnable(cameraX, (Activity) this.target, executor, completer, elapsedRealtime, 0));
            return "CameraX initInternal";
         }
         case 9: {
            SurfaceRequestImpl request = (SurfaceRequestImpl) this.owner;
            Objects.requireNonNull(request);
            ((AtomicReference) this.target).set(completer);
            return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
         }
         case 13: {
            JobBase job = (DeferredJob) this.owner;
            // The completer is completed when the job completes, and target is returned as the
            // label.
            job.invokeOnCompletion(false, true, new CompletionHandler(completer, 0, job));
            return this.target;
         }
         case 14: {
            GlRendererHost host = (GlRendererHost) this.owner;
            Objects.requireNonNull(host);
            host.submit(new RendererInitTask(host, (RenderConfig) this.target, completer, 3), new FallbackAction(1));
            return "Init GlRenderer";
         }
         default: {
            CameraProviderImpl provider = (CameraProviderImpl) this.owner;
            CameraCore cameraX = (CameraCore) this.target;
            // The init chain is built under the provider lock. It starts from an immediately
            // completed null future, and both the step and the listener run on the direct
            // executor.
            synchronized (provider.lock) {
               FutureChain chain = FutureChain.from(ImmediateFutures.NULL_RESULT);
               ProviderInitStep initStep = new ProviderInitStep(13, cameraX);
               DirectExecutor executor = ExecutorHelper.direct();
               Objects.requireNonNull(chain);
               FutureChain initChain = FutureOps.transformAsync(chain, initStep, executor);
               SharedCallback callback = new SharedCallback(completer, 17, cameraX);
               DirectExecutor listenerExecutor = ExecutorHelper.direct();
               initChain.addListener(new CallbackRunnable(initChain, 0, callback), listenerExecutor);
               return "ProcessCameraProvider-initializeCameraX";
            }
         }
      }
   }
}
