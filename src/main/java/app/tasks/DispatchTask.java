/*
 * Packs many unrelated deferred actions into one Runnable. The constructor captures an integer
 * selector and two untyped objects, and run() casts them to whatever types the selected case
 * expects, then performs that case's single action. The cases share no state with each other; each
 * reads only the two captured objects and what they reference. Nothing checks at construction that
 * the objects match the selector, so a wrong pairing fails only when run() reaches the cast.
 */
package app.tasks;

import activity.BackDispatcher;
import activity.BackObserver;
import app.AppInstance;
import bundle.BundleMetadata;
import camera.CameraObserver;
import camera.Releasable;
import camera.SurfaceOutputEvent;
import camera.SurfaceProvisionRequest;
import camera.SurfaceRequestListener;
import cameracore.CameraExecutor;
import cameracore.CameraLogger;
import concurrent.FutureCompleter;
import core.OnlineState;
import function.EventConsumer;
import futures.SurfaceListFuture;
import lifecycle.LifecycleHost;
import listeners.CloseRequestListener;
import observers.ConnectivityCallback;
import observers.StateObserver;
import processing.GlRenderer;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;
import processing.SurfaceReleaseHandler;
import app.core.ConnectivityReceiver;
import remote.OnlineStateTracker;
import remote.Reachability;
import remote.RemoteDatastore;
import remote.RemoteStore;
import remote.RemoteStream;
import remote.StreamCallback;
import remote.StreamState;
import remote.TypefaceReceiver;
import rpc.AsciiKey;
import rpc.AsciiMarshaller;
import rpc.RpcMetadata;
import rpc.RpcStatus;
import services.ConnectivityHolder;
import services.IntentHandler;
import services.ValueLoader;
import support.Assert;
import tasks.TaskCompletion;
import util.BoundedExecutor;
import util.Logger;
import util.SemaphoreExecutor;
import util.TimestampedRunner;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.D_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.J_2;
import com.google.firebase.firestore.Q_2;
import com.google.firebase.firestore.U_2;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions on two captured objects, chosen by classIdentifier.
public final class DispatchTask implements Runnable {
    /**
     * Selects the case in run(); values 0 to 27 have their own case, and any other value,
     * negatives included, goes to the default case.
     */
    public final int classIdentifier;
    /**
     * First captured object; its expected type depends on classIdentifier, for example TargetState
     * for 0 and 1 or an app name String for 18.
     */
    public final Object receiver;
    /**
     * Second captured object, used as a payload, callback, completion or lock-free holder
     * depending on the case; only case 3 tests it for null.
     */
    public final Object targetObject;

    /**
     * The arguments are stored unchanged and unchecked, so a mismatch between identifier and
     * object types shows up as a ClassCastException in run().
     */
    public DispatchTask(Object receiver, int classIdentifier, Object targetObject) {
        this.classIdentifier = classIdentifier;
        this.receiver = receiver;
        this.targetObject = targetObject;
    }

    @Override
    public final void run() {
        // Every case returns or throws, so no case falls through into the next.
        switch (this.classIdentifier) {
            case 0:
                ((TargetState) this.receiver).mutationQueue.setLastStreamToken((com.google.protobuf.ByteString) this.targetObject);
                return;
            case 1:
                ((TargetState) this.receiver).bundleCache.saveBundleMetadata((BundleMetadata) this.targetObject);
                return;
            case 2:
                StateObserver stateObserver = (StateObserver) this.receiver;
                // A null receiver fails here with NullPointerException before anything is handed
                // on.
                Objects.requireNonNull(stateObserver);
                ((androidx.camera.core.impl.I) this.targetObject).e(stateObserver);
                return;
            // The receiver is released first and the second object only if present; a null
            // receiver throws before the second object is touched.
            case 3:
                ((Releasable) this.receiver).release();
                Releasable other = (Releasable) this.targetObject;
                if (other != null) {
                    other.release();
                    return;
                }
                return;
            case 4:
                CameraObserver cameraObserver = (CameraObserver) this.receiver;
                Objects.requireNonNull(cameraObserver);
                ((androidx.camera.core.impl.I) this.targetObject).e(cameraObserver);
                return;
            case 5:
                ((SurfaceRequestListener) this.receiver).onSurfaceRequested((SurfaceProvisionRequest) this.targetObject);
                return;
            case 6:
                StreamCallback headerCallback = (StreamCallback) this.receiver;
                // All header work is skipped unless debug logging is on, so the metadata is not
                // even scanned otherwise.
                if (Logger.isDebugEnabled()) {
                    HashMap hashMap = new HashMap();
                    RpcMetadata metadata = (RpcMetadata) this.targetObject;
                    Set keys;
                    // Empty metadata yields an empty set, so nothing is logged.
                    if (metadata.size == 0) {
                        keys = Collections.emptySet();
                    } else {
                        HashSet names = new HashSet(metadata.size);
                        for (int index = 0; index < metadata.size; index++) {
                            byte[] bytes = metadata.keyBytes(index);
                            // The String(byte[], int) constructor builds each char from one byte
                            // with a zero high byte, so ASCII key bytes map to the same
                            // characters.
                            names.add(new String(bytes, 0));
                        }
                        keys = Collections.unmodifiableSet(names);
                    }
                    for (String str : (Set<String>) keys) {
                        // A header is copied only when its lower-cased name is in LOGGED_HEADERS;
                        // lower-casing with a fixed locale keeps the match independent of the
                        // device language.
                        if (RemoteDatastore.LOGGED_HEADERS.contains(str.toLowerCase(Locale.ENGLISH))) {
                            AsciiMarshaller marshaller = RpcMetadata.ASCII_MARSHALLER;
                            hashMap.put(str, (String) metadata.get(new AsciiKey(str, marshaller)));
                        }
                    }
                    // Nothing is logged when none of the allowed headers was present.
                    if (!hashMap.isEmpty()) {
                        RemoteStream headerStream = (RemoteStream) headerCallback.stream;
                        // The identity hash printed with %x tags the line so several streams of
                        // the same class can be told apart.
                        Logger.debug(headerStream.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(headerStream), hashMap);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                StreamCallback closeCallback = (StreamCallback) this.receiver;
                RpcStatus status = (RpcStatus) this.targetObject;
                boolean isOk = status.isOk();
                RemoteStream closedStream = (RemoteStream) closeCallback.stream;
                String simpleName = closedStream.getClass().getSimpleName();
                // An OK status logs at debug level and any other at warn level; both paths then go
                // on to close the stream.
                if (isOk) {
                    Logger.debug(simpleName, "(%x) Stream closed.", System.identityHashCode(closedStream));
                } else {
                    Logger.warn(simpleName, "(%x) Stream closed with status: %s.", System.identityHashCode(closedStream), status);
                }
                // The close below expects a started stream, and this assertion checks that first.
                Assert.hardAssert("Can't handle server close on non-started stream!", closedStream.isStarted());
                // The stream is closed with the Error state even when the status is OK, and the
                // status is passed along.
                closedStream.close(StreamState.Error, status);
                return;
            case 8:
                ((ConnectivityManager) ((ConnectivityHolder) this.receiver).connectivityManager).unregisterNetworkCallback((ConnectivityCallback) this.targetObject);
                return;
            case 9:
                ((Context) ((ConnectivityHolder) this.receiver).context).unregisterReceiver((ConnectivityReceiver) this.targetObject);
                return;
            case 10:
                RemoteStore remoteStore = (RemoteStore) this.receiver;
                Objects.requireNonNull(remoteStore);
                Reachability reachable = Reachability.REACHABLE;
                Object reachability = this.targetObject;
                // Two inputs are no-ops: REACHABLE while already ONLINE, and UNREACHABLE while
                // already OFFLINE. For example, REACHABLE with state UNKNOWN or OFFLINE goes on to
                // the restart check.
                boolean isReachable = ((Reachability) reachability).equals(reachable);
                OnlineStateTracker tracker = remoteStore.onlineStateTracker;
                if (isReachable && tracker.state.equals(OnlineState.ONLINE)) {
                    return;
                }
                Reachability unreachable = Reachability.UNREACHABLE;
                if (reachability.equals(unreachable) && tracker.state.equals(OnlineState.OFFLINE)) {
                    return;
                }
                // Streams are restarted only while the network is enabled; otherwise the change is
                // dropped.
                if (remoteStore.networkEnabled) {
                    Logger.debug("RemoteStore", "Restarting streams for network reachability change.");
                    // The steps run in this order: streams are torn down, state is reset to
                    // UNKNOWN, backoff is inhibited on both streams, and only then is the network
                    // enabled again.
                    remoteStore.networkEnabled = false;
                    remoteStore.disableNetworkInternal();
                    tracker.updateState(OnlineState.UNKNOWN);
                    remoteStore.writeStream.inhibitBackoff();
                    remoteStore.watchStream.inhibitBackoff();
                    remoteStore.enableNetwork();
                    return;
                }
                return;
            case 11:
                TaskCompletion callCompletion = (TaskCompletion) this.receiver;
                Callable callable = (Callable) this.targetObject;
                try {
                    // A failing callable both fails the completion and is rethrown wrapped in
                    // RuntimeException, so the executing thread sees the error too.
                    callCompletion.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    callCompletion.setException(e);
                    throw new RuntimeException(e);
                }
            case 12:
                SemaphoreExecutor semaphoreExecutor = (SemaphoreExecutor) this.receiver;
                Objects.requireNonNull(semaphoreExecutor);
                // The permit is held for the whole run and released however the runnable ends.
                try {
                    ((Runnable) this.targetObject).run();
                } finally {
                    semaphoreExecutor.semaphore.release();
                }
                return;
            case 13:
                TimestampedRunner timestampedRunner = (TimestampedRunner) this.receiver;
                Objects.requireNonNull(timestampedRunner);
                // The start time in epoch milliseconds is recorded before the runnable runs, so it
                // is set even if the runnable throws.
                timestampedRunner.lastRunTime = new Date().getTime();
                ((Runnable) this.targetObject).run();
                return;
            case 14:
                BoundedExecutor boundedExecutor = (BoundedExecutor) this.receiver;
                Objects.requireNonNull(boundedExecutor);
                try {
                    ((Runnable) this.targetObject).run();
                } finally {
                    // As in the semaphore case, the permit goes back to the bounded executor's
                    // semaphore even when the runnable throws, and the exception still propagates
                    // afterwards.
                    boundedExecutor.semaphore.release();
                }
                return;
            case 15:
                SurfaceProcessor processor = (SurfaceProcessor) this.receiver;
                SurfaceOutput output = (SurfaceOutput) this.targetObject;
                CameraExecutor executor = processor.executor;
                CloseRequestListener closeListener = new CloseRequestListener(processor, 1, output);
                boolean closeRequested;
                // Executor and listener are stored and the pending close flag is read under one
                // lock, so a close requested before this point is seen here, and one requested
                // later finds the listener already set.
                synchronized (output.lock) {
                    output.closeExecutor = executor;
                    output.closeListener = closeListener;
                    closeRequested = output.closeRequested;
                }
                if (closeRequested) {
                    // The close request is dispatched outside the lock.
                    output.dispatchCloseRequest();
                }
                Surface surface = output.surface;
                GlRenderer renderer = processor.renderer;
                // Both checks run before the renderer's surface map is touched.
                renderer.checkInitialized(true);
                renderer.checkGlThread();
                HashMap hashMap2 = renderer.outputSurfaces;
                // A surface already in the map keeps its entry; a new one gets the
                // NO_OUTPUT_SURFACE placeholder.
                if (!hashMap2.containsKey(surface)) {
                    hashMap2.put(surface, GlRenderer.NO_OUTPUT_SURFACE);
                }
                // The output is recorded against its surface only after the renderer knows that
                // surface.
                processor.outputs.put(output, surface);
                return;
            case 16:
                SurfaceProcessor processor2 = (SurfaceProcessor) this.receiver;
                // The count is raised before the new surface is created.
                processor2.surfaceCount++;
                GlRenderer renderer2 = processor2.renderer;
                renderer2.checkInitialized(true);
                renderer2.checkGlThread();
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer2.textureId);
                SurfaceProvisionRequest request = (SurfaceProvisionRequest) this.targetObject;
                Size size = request.resolution;
                // The default buffer size follows the requested resolution; for example, a
                // 1280x720 request gives a 1280 by 720 buffer.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface2 = new Surface(surfaceTexture);
                SurfaceReleaseHandler releaseHandler = new SurfaceReleaseHandler(processor2, surfaceTexture, surface2);
                request.provideSurface(surface2, processor2.executor, releaseHandler);
                // Frame callbacks go to the processor on its GL handler, and they are registered
                // only after the surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(processor2, processor2.glHandler);
                return;
            case 17:
                SurfaceOutput output2 = (SurfaceOutput) this.receiver;
                Objects.requireNonNull(output2);
                ((EventConsumer) ((AtomicReference) this.targetObject).get()).accept(new SurfaceOutputEvent(output2));
                return;
            case 18:
                String appName = (String) this.receiver;
                TaskCompletion deleteCompletion = (TaskCompletion) this.targetObject;
                try {
                    AppInstance app = AppInstance.getInstance(appName);
                    // An IllegalStateException from delete is ignored, so the completion still
                    // gets a null result; any other exception, including one from getInstance,
                    // fails the completion.
                    try {
                        app.delete();
                    } catch (IllegalStateException unused) {
                    }
                    deleteCompletion.setResult(null);
                    return;
                } catch (Exception e2) {
                    deleteCompletion.setException(e2);
                    return;
                }
            case 19:
                FlutterFirebaseMessagingBackgroundService.b0.J((Intent) this.receiver, (CountDownLatch) this.targetObject);
                return;
            case 20:
                ((IntentHandler) this.receiver).handleIntent((Intent) this.targetObject);
                return;
            case 21:
                TaskCompletion loadCompletion = (TaskCompletion) this.targetObject;
                ValueLoader loader = (ValueLoader) this.receiver;
                Objects.requireNonNull(loader);
                try {
                    // The loaded value or the thrown exception goes to the completion; unlike case
                    // 11, nothing is rethrown.
                    loadCompletion.setResult(loader.load());
                    return;
                } catch (Exception e3) {
                    loadCompletion.setException(e3);
                    return;
                }
            case 22:
                ((TypefaceReceiver) this.receiver).onTypefaceRetrieved((Typeface) this.targetObject);
                return;
            case 23:
                ((JobInfoSchedulerService) this.receiver).jobFinished((JobParameters) this.targetObject, false);
                return;
            case 24:
                D_2 deferrableSurface = (D_2) this.receiver;
                String stackTrace = (String) this.targetObject;
                Objects.requireNonNull(deferrableSurface);
                try {
                    // Any exception from this get call is logged with the stack trace string
                    // passed as targetObject and then rethrown inside an IllegalArgumentException.
                    deferrableSurface.e.get();
                    int usedCount = D_2.n.decrementAndGet();
                    int totalCount = D_2.m.get();
                    deferrableSurface.e(usedCount, totalCount, "Surface terminated");
                    return;
                } catch (Exception e4) {
                    CameraLogger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrableSurface, deferrableSurface.c, deferrableSurface.b}), e4);
                    }
                }
            case 25:
                SurfaceListFuture future = (SurfaceListFuture) this.receiver;
                // Only an unfinished future is failed; if it completed first, nothing happens.
                if (!future.isDone()) {
                    TimeoutException timeoutException = new TimeoutException("Cannot complete surfaceList within 5000");
                    ((FutureCompleter) this.targetObject).setException(timeoutException);
                    // The completer has already received the TimeoutException when cancel(true)
                    // runs, and that cancel may interrupt the running work.
                    future.cancel(true);
                    return;
                }
                return;
            case 26:
                TaskCompletion clearCompletion = (TaskCompletion) this.targetObject;
                FirebaseFirestore firestore = (FirebaseFirestore) this.receiver;
                Objects.requireNonNull(firestore);
                try {
                    // A J_2 from clearing is delivered to the completion; on success the result is
                    // null.
                    SqlitePersistence.clearPersistence(firestore.b, firestore.c, firestore.d);
                    clearCompletion.setResult(null);
                    return;
                } catch (J_2 e5) {
                    clearCompletion.setException(e5);
                    return;
                }
            case 27:
                ((Q_2) this.receiver).b.b.c((U_2) this.targetObject);
                return;
            default:
                // Every identifier not matched above lands here, so an unexpected value is treated
                // as this back-dispatcher case.
                LifecycleHost host = (LifecycleHost) this.receiver;
                BackDispatcher dispatcher = (BackDispatcher) this.targetObject;
                BackObserver backObserver = new BackObserver(dispatcher, host);
                // Registering the observer with the host's lifecycle ties the dispatcher to that
                // lifecycle.
                host.lifecycle.addObserver(backObserver);
                return;
        }
    }
}
