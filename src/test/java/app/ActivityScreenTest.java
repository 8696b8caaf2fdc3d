/*
 * Checks with Robolectric how BaseActivity's frame executor and draw reporter share the decor
 * view's draw pass, and how back-dispatcher callbacks built on and off the main thread get bound
 * to the activity and its lifecycle. The first test moves from running work on draw to frame-timed
 * running once reporting ends. The second test needs the main looper idled so that work posted
 * from a worker thread takes effect.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.runtime.CallbackDispatcher;
import app.runtime.DrawReporter;
import app.runtime.DrawnStateLambda;
import app.runtime.FrameExecutor;
import app.screens.BaseActivity;
import app.tasks.DispatchTask;

import com.google.firebase.firestore.Q_2;
import com.google.firebase.firestore.U_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityScreenTest {
    // H1
    @Test
    public void workRunsOnNextDrawAndListenerGoesOnceFullyDrawn() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setContentView(new View(activity));
        FrameExecutor executor = activity.frameExecutor;
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        DrawReporter reporter = (DrawReporter) activity.drawReporter.get();
        // Holding one reporter keeps reporting pending, so the executor stays attached to the view
        // tree until removeReporter is called.
        reporter.addReporter();
        int[] ran = {0};
        executor.execute(() -> ran[0]++);
        // The dispatched draw is what runs the queued task. The assertion after it shows the
        // executor is still registered while a reporter is outstanding.
        observer.dispatchOnDraw();
        assertEquals(1, ran[0]);
        assertTrue(executor.registered);

        reporter.removeReporter();
        // With no reporter left, this draw marks reporting done and unregisters the executor.
        observer.dispatchOnDraw();
        assertTrue(reporter.done);
        assertFalse(executor.registered);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is gone, so new work waits for the next animation frame instead.
        executor.execute(() -> ran[0]++);
        observer.dispatchOnDraw();
        assertEquals(1, ran[0]);
        // Twenty milliseconds of looper time lets the frame-timed run happen, raising the count
        // from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertEquals(2, ran[0]);
    }

    // H2
    @Test
    public void backDispatcherIsRegisteredWithTheLifecycle() throws Exception {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        // Built on the main thread, the dispatcher is bound to the activity's
        // OnBackInvokedDispatcher at once.
        CallbackDispatcher dispatcher = (CallbackDispatcher) new DrawnStateLambda(activity, 2).invoke();
        assertSame(activity.getOnBackInvokedDispatcher(), dispatcher.invoker);

        Object[] posted = new Object[1];
        // Built off the main thread, the dispatcher starts with no invoker. Its binding happens
        // only when the main looper is idled below.
        Thread thread = new Thread(() -> posted[0] = new DrawnStateLambda(activity, 2).invoke());
        thread.start();
        thread.join();
        assertNull(((CallbackDispatcher) posted[0]).invoker);
        shadowOf(Looper.getMainLooper()).idle();
        // Creating both dispatchers leaves two observers on the lifecycle in total.
        assertEquals(2, activity.lifecycle.observers.size());
        assertSame(activity.getOnBackInvokedDispatcher(), ((CallbackDispatcher) posted[0]).invoker);

        int[] removed = {0};
        // The task ties the counter to the lifecycle, and pausing then stopping must bump it
        // exactly once.
        new DispatchTask(new Q_2(activity), 27, (U_2) () -> removed[0]++).run();
        controller.pause().stop();
        assertEquals(1, removed[0]);
    }
}
