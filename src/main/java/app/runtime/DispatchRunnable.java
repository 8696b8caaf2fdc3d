/*
 * Packs a kind code and a target object into one Runnable, so many unrelated deferred actions can
 * be posted through a single class. run() casts the target to the type its kind expects and
 * performs that action. Kind 0 is posted by FrameExecutor to run its pending work on the next
 * animation frame. Kind 13 fetches the emoji font, builds its metadata and reports the result or
 * failure to the loader's callback. A kind paired with the wrong target type fails with
 * ClassCastException when run.
 */
package app.runtime;

import app.tasks.RequestBinding;

import app.tasks.RequestFactory;

import app.base.PendingUpdate;

import app.core.RequestConfig;

import app.dispatch2.FileMapper;

import app.emojiload.LoadCallback;
import app.emojiload.MetadataReader;

import app.reopen.ReopenTask;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;

import androidx.camera.core.impl.X_2;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

import app.camera.SessionCallback;
import app.camera.CaptureSession;

import app.requests.RequestWrapper;

import app.screens.PageHost;

// Runs one of several actions on its target, picked by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); codes 0 to 15 have their own case, and any other value falls to
     * the default page-restore branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in run(), so each caller must pair a kind with the matching target
     * type.
     */
    public final Object target;

    public DispatchRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 7 so run() takes the case 7 branch; the second argument is not stored.
     */
    public DispatchRunnable(final X_2 target, final androidx.camera.core.impl.Z_2 ignored) {
        this.kind = 7;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final FrameExecutor frameExecutor = (FrameExecutor)this.target;
                // FrameExecutor.execute posts kind 0 when its draw listener is not registered; an
                // empty slot makes this a no-op, and the slot is cleared only after the runnable
                // returns.
                final Runnable pendingRunnable = frameExecutor.pendingRunnable;
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    frameExecutor.pendingRunnable = null;
                }
                return;
            }
            case 15: {
                final RequestBinding binding = (RequestBinding)this.target;
                final RequestConfig config = (RequestConfig)binding.config;
                // Fails with NullPointerException when the binding has no config, before any
                // request is built.
                Objects.requireNonNull(config);
                final RequestWrapper request = new RequestWrapper(config.values);
                // The factory turns the wrapper of config.values into a pending result, and a
                // listener tagged 3, holding the binding and request, is attached to run on the
                // binding's executor.
                final app.async.PendingResult result = (app.async.PendingResult)((RequestFactory)binding.factory).apply(request);
                result.addListener(((app.exec.ExecutorHolder)binding.executorHolder).executor, new app.listeners.ResultListener(binding, 3, request));
                return;
            }
            case 14: {
                app.release.Releaser.release(((app.release.ReleaseTarget)this.target).resource);
                return;
            }
            case 13: {
                // Loads the emoji font and hands the result or the failure to the callback.
                final app.emoji.FontMetadataLoader loader = (app.emoji.FontMetadataLoader)this.target;
                // Returns without fetching anything when the callback has already been cleared,
                // checked under the loader's lock.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    final app.fonts.FontEntry entry = loader.fetchFont();
                    final int resultCode = entry.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any code other than 0 goes to the failure path below; for example, code 2
                    // becomes a RuntimeException whose message ends in "(2)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    app.emojimeta.EmojiMetadata metadata;
                    try {
                        // Each beginSection is paired with one endSection on both the normal and
                        // the throwing path: the inner catch closes the MetadataRepo section, the
                        // outer catch closes the buildTypeface section, and each then rethrows.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final app.fontloading.FontLoader fontLoader = loader.fontLoader;
                        final Context context = loader.context;
                        Objects.requireNonNull(fontLoader);
                        final app.fonts.FontEntry[] entries = { entry };
                        final Typeface typeface = app.typeface.TypefaceHelper.impl.createFromFonts(context, entries, 0);
                        final MappedByteBuffer buffer = FileMapper.mapReadOnly(loader.context, entry.uri);
                        // Both the mapped file and the typeface are required; if either is null,
                        // the error reaches onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new app.emojimeta.EmojiMetadata(typeface, MetadataReader.read(buffer));
                        }
                        catch (final Throwable error) {
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                    }
                    catch (final Throwable error) {
                        Trace.endSection();
                        throw error;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, so one cleared during loading is
                    // not invoked.
                    synchronized (loader.lock) {
                        final LoadCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // Both the success path and the failure path below end by calling cleanUp.
                    loader.cleanUp();
                }
                catch (final Throwable error) {
                    // Any Throwable from fetching, the result check, typeface creation, mapping or
                    // metadata parsing lands here and is passed to onFailed.
                    synchronized (loader.lock) {
                        final LoadCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 12: {
                ((PendingUpdate)this.target).flush();
                return;
            }
            case 11: {
                CaptureSession.finish((CaptureSession)this.target);
                return;
            }
            case 10: {
                final SessionCallback callback = (SessionCallback)this.target;
                callback.notifyReady(callback);
                return;
            }
            case 9: {
                // LinkedHashSet iteration notifies callbacks in insertion order; a null element
                // throws at requireNonNull, and the callbacks after it are not notified.
                final Iterator<SessionCallback> iterator = ((LinkedHashSet<SessionCallback>)this.target).iterator();
                while (iterator.hasNext()) {
                    final SessionCallback callback = iterator.next();
                    Objects.requireNonNull(callback);
                    callback.notifyClosed(callback);
                }
                return;
            }
            case 8: {
                final ReopenTask reopenTask = (ReopenTask)this.target;
                // A cancelled reopen does nothing. Otherwise the camera must be in the REOPENING
                // state, and then it opens immediately when canReopen() allows it, or the open is
                // deferred.
                if (!reopenTask.cancelled) {
                    app.checks.StateChecks.check(null, ((app.camera.CameraCallback)reopenTask.owner).camera.state == app.camera.CameraState.REOPENING);
                    if (((app.camera.CameraCallback)reopenTask.owner).canReopen()) {
                        ((app.camera.CameraCallback)reopenTask.owner).camera.openNow(true);
                    }
                    else {
                        ((app.camera.CameraCallback)reopenTask.owner).camera.openLater(true);
                    }
                }
                return;
            }
            case 7: {
                ((X_2)this.target).a();
                return;
            }
            case 6: {
                ((androidx.camera.core.impl.i_2)this.target).a();
                return;
            }
            case 5: {
                ((app.flags.Debouncer)this.target).scheduled = false;
                return;
            }
            case 4: {
                ((io.flutter.plugin.platform.p_2)this.target).f(false);
                return;
            }
            case 3: {
                ((app.handlers.MessageHandler)this.target).sendEmptyMessage(1);
                return;
            }
            case 2: {
                // Runs queued items in order until the queue is empty or an item is active.
                while (true) {
                    final app.work.WorkQueue queue = (app.work.WorkQueue)this.target;
                    final ArrayList items = queue.items;
                    // The queue is re-read on each pass, so items added by a running task are
                    // handled in the same loop, and a task that sets active stops the loop once it
                    // has been removed.
                    if (items.isEmpty() || queue.active != null) {
                        return;
                    }
                    ((app.workitems.WorkItem)items.get(0)).task.run();
                    // The head is removed only after its task returns, so it stays at index 0
                    // while running, and it stays queued if the task throws.
                    items.remove(0);
                }
            }
            case 1: {
                DeferredCall.invokeOn((DeferredCall)this.target);
                return;
            }
            default: {
                // Reached for every kind not matched above. The saved bundle goes to the host's
                // controller and is then cleared, so a later run passes null to restore.
                final app.screens.Page page = (app.screens.Page)this.target;
                final PageHost host = page.host;
                final Bundle bundle = page.savedState;
                host.controller.restore(bundle);
                page.savedState = null;
                return;
            }
        }
    }
}
