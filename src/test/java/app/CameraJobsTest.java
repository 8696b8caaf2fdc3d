/*
 * Exercises camera callbacks and tasks through the shared delegate and dispatch wrappers, each
 * chosen by an integer code, and checks the state, errors, registries and futures they leave
 * behind. Each test builds real objects and runs a wrapper synchronously. It idles the main looper
 * where the work is posted there instead. The heard list collects callback events so their order
 * can be asserted.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.camera.*;
import app.coroutines.DeferredJob;
import app.core.Registry;
import app.dispatch.DispatchHandler;
import app.futureadapter.FutureCompleter;
import app.imagepicker.TaggedDelegate;
import app.provider.CameraProviderImpl;
import app.quirks.DisplayQuirk;
import app.quirks.ProcessorQuirk;
import app.quirkset.QuirkSet;
import app.reopen.ReopenTask;
import app.runtime.DispatchRunnable;
import app.state.StateSource;
import app.tasks.DispatchTask;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.*;

import camera.SurfaceProvisionRequest;
import futures.SurfaceListFuture;
import processing.GlRenderer;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * JUnit makes a new test instance per test method, so this record starts empty in each test.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Drains Robolectric's main looper, used after steps that post work rather than run it inline.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void d1SessionConfigurationResults() {
        Camera2Impl cam = new Camera2Impl("0", new CameraCoordinator());
        TaggedDelegate delegate = new TaggedDelegate(14, cam);
        cam.openNow(false);
        // The camera has to be opened first. A success in the default mode then leaves it OPENED.
        delegate.onSuccess(null);
        assertEquals(CameraState.OPENED, cam.state);
        // Setting the state holder's mode to 2 changes what the same success does: the camera
        // advances to CONFIGURED.
        cam.stateHolder.mode = 2;
        delegate.onSuccess(null);
        assertEquals(CameraState.CONFIGURED, cam.state);

        cam.setState(CameraState.OPENED);
        TimeoutException timeout = new TimeoutException();
        // A timeout leaves the state alone but records error code 4, keeping the original
        // exception as cause.
        delegate.onError(timeout);
        assertEquals(CameraState.OPENED, cam.state);
        assertEquals(4, cam.error.code);
        assertSame(timeout, cam.error.cause);

        D_2 surface = new D_2();
        Z_2 group = new Z_2();
        group.a.add(surface);
        group.e.add((X_2) () -> heard.add("surface closed"));
        cam.cameraManager.getCameras().add(group);
        // An error naming the surface reaches the listener registered alongside it, which fires
        // only after the looper runs.
        delegate.onError(new C_2("closed", surface));
        idle();
        assertEquals(List.of("surface closed"), heard);
    }

    @Test
    public void d2SessionReleaseAndCallbacks() {
        Registry registry = new Registry();
        Session first = new Session(registry), failed = new Session(registry), later = new Session(registry);
        // The failure releases this session and the one created before it, while the later one
        // stays unreleased. The registry keeps first and later.
        new TaggedDelegate(0, failed).onError(new RuntimeException());
        assertTrue(first.released && failed.released && !later.released);
        assertEquals(List.of(first, later), registry.getItems());
        CaptureSession closing = new CaptureSession(registry);
        // Closing a capture session both releases it and removes it from the registry.
        new DispatchRunnable(11, closing).run();
        assertTrue(closing.released);
        assertFalse(registry.getItems().contains(closing));

        SessionCallback a = recorder("a"), b = recorder("b");
        // The LinkedHashSet keeps insertion order, so a is told it closed before b. Codes 10 and 6
        // then add b ready and i in that order.
        new DispatchRunnable(9, new LinkedHashSet<>(List.of(a, b))).run();
        new DispatchRunnable(10, b).run();
        new DispatchRunnable(6, (i_2) () -> heard.add("i")).run();
        assertEquals(List.of("a closed", "b closed", "b ready", "i"), heard);

        Camera2Impl cam = new Camera2Impl("1", new CameraCoordinator());
        CameraCallback callback = new CameraCallback(cam);
        // Reopening from the camera's initial state is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(8, new ReopenTask(callback)).run());
        cam.device.setAvailable(false);
        cam.setState(CameraState.REOPENING);
        // With the device unavailable, a reopen waits in PENDING_OPEN and opens as soon as
        // availability returns.
        new DispatchRunnable(8, new ReopenTask(callback)).run();
        assertEquals(CameraState.PENDING_OPEN, cam.state);
        cam.device.setAvailable(true);
        assertEquals(CameraState.OPENED, cam.state);
        assertTrue(cam.device.open);
        cam.device.setAvailable(false);
        cam.setState(CameraState.REOPENING);
        // Availability alone does not leave REOPENING here. Only rerunning the task after
        // errorCode is set to 1 reaches OPENED.
        cam.device.setAvailable(true);
        assertEquals(CameraState.REOPENING, cam.state);
        callback.errorCode = 1;
        new DispatchRunnable(8, new ReopenTask(callback)).run();
        assertEquals(CameraState.OPENED, cam.state);
    }

    /**
     * Builds a callback that appends its name and the event to heard, so several recorders can be
     * told apart in one ordered list.
     */
    private SessionCallback recorder(String name) {
        return new SessionCallback() {
            public void notifyReady(SessionCallback s) { heard.add(name + " ready"); }
            public void notifyClosed(SessionCallback s) { heard.add(name + " closed"); }
        };
    }

    @Test
    public void d3SurfaceProcessing() throws Exception {
        SurfaceProcessor processor = new SurfaceProcessor(new Handler(Looper.getMainLooper()));
        // Initialisation is posted to the main looper, and after idling the future completes with
        // null.
        FutureCompleter init = FutureCompleter.getFuture(new DispatchHandler(processor, 14, new RenderConfig()));
        idle();
        assertNull(init.get());

        SurfaceOutput output = new SurfaceOutput(new Surface(new SurfaceTexture(7)));
        new DispatchTask(processor, 15, output).run();
        // Registering an output maps it to its surface and gives the renderer a NO_OUTPUT_SURFACE
        // entry for that surface.
        assertSame(GlRenderer.NO_OUTPUT_SURFACE, processor.renderer.outputSurfaces.get(output.surface));
        assertSame(output.surface, processor.outputs.get(output));
        // A close request empties both maps, again only once the looper has run.
        output.dispatchCloseRequest();
        idle();
        assertTrue(processor.outputs.isEmpty() && processor.renderer.outputSurfaces.isEmpty());

        SurfaceProvisionRequest request = new SurfaceProvisionRequest(new Size(1920, 1080));
        // Provisioning the 1920x1080 request creates a surface and leaves surfaceCount at 1.
        new DispatchTask(processor, 5, request).run();
        idle();
        assertNotNull(request.surface);
        assertEquals(1, processor.surfaceCount);

        SurfaceListFuture surfaces = new SurfaceListFuture();
        FutureCompleter completer = new FutureCompleter();
        // This task cancels the list future and fails the completer with a TimeoutException, which
        // get wraps in ExecutionException.
        new DispatchTask(surfaces, 25, completer).run();
        assertTrue(surfaces.isCancelled());
        ExecutionException failure = assertThrows(ExecutionException.class, completer::get);
        assertTrue(failure.getCause() instanceof TimeoutException);

        D_2 ended = new D_2(), broken = new D_2();
        // The count is read first so the check is a decrease of one, not an absolute value.
        int live = D_2.n.get();
        ended.e.complete(null);
        new DispatchTask(ended, 24, "trace").run();
        assertEquals(live - 1, D_2.n.get());
        broken.e.completeExceptionally(new IllegalStateException());
        // A future that completed exceptionally makes the same task throw IllegalArgumentException
        // instead.
        assertThrows(IllegalArgumentException.class, () -> new DispatchTask(broken, 24, "trace").run());

        // Each observer task passes one item to the listener, giving two entries.
        new DispatchTask(new camera.CameraObserver(), 4, (I) heard::add).run();
        new DispatchTask(new observers.StateObserver(), 2, (I) heard::add).run();
        assertEquals(2, heard.size());
        Session one = new Session(new Registry()), two = new Session(new Registry());
        // Code 3 releases both the target session and the session passed in.
        new DispatchTask(one, 3, two).run();
        assertTrue(one.released && two.released);
    }

    @Test
    public void d4CameraStartUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The direct executor Runnable::run makes initialisation finish inline, so get does not
        // block.
        CameraCore core = new CameraCore(activity, Runnable::run);
        assertEquals("CameraX initInternal", core.initFuture.tag);
        assertNull(core.initFuture.get());
        assertNotNull(core.context);

        SurfaceRequestImpl request = new SurfaceRequestImpl();
        // The tag embeds the request's hashCode, so the expected string is built the same way.
        assertEquals("SurfaceRequest-surface-recreation(" + request.hashCode() + ")", request.recreationFuture.tag);
        // invalidate returns true and completes the recreation future at once.
        assertTrue(request.invalidate() && request.recreationFuture.isDone());

        DeferredJob job = new DeferredJob();
        FutureCompleter jobFuture = FutureCompleter.getFuture(new DispatchHandler(job, 13, "job"));
        // Completing the job with 5 yields 5 from the future, which keeps the tag given to the
        // handler.
        job.complete(5);
        assertEquals(5, jobFuture.get());
        assertEquals("job", jobFuture.tag);

        FutureCompleter renderer = FutureCompleter.getFuture(new DispatchHandler(new app.render.GlRendererHost(new Handler(Looper.getMainLooper())), 14, new RenderConfig()));
        idle();
        // GL renderer initialisation is posted, so the future is checked only after idling.
        assertTrue(renderer.isDone() && "Init GlRenderer".equals(renderer.tag));

        FutureCompleter provider = FutureCompleter.getFuture(new DispatchHandler(new CameraProviderImpl(), 0, core));
        assertNull(provider.get());
        assertEquals("ProcessCameraProvider-initializeCameraX", provider.tag);

        CameraStateSource cameraState = new CameraStateSource();
        StateSource state = new StateSource();
        // Each handler forwards its own source to the listener, so heard holds the two sources in
        // call order.
        new DispatchHandler(cameraState, 8, (I) heard::add).e(null);
        new DispatchHandler(state, 0, (I) heard::add).e(null);
        assertEquals(List.of(cameraState, state), heard);
    }

    @Test
    public void d5Quirks() {
        Object processor = new Object();
        // The target is the processor carried by the processor quirk. Without that quirk, or when
        // built from a code alone, target is null.
        assertSame(processor, new TaggedDelegate(new QuirkSet(List.of(new DisplayQuirk(), new ProcessorQuirk(processor)))).target);
        assertNull(new TaggedDelegate(new QuirkSet(List.of(new DisplayQuirk()))).target);
        assertNull(new TaggedDelegate(22).target);
    }
}
