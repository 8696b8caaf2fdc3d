/*
 * Runs submitted work tied to the activity's next frame draw. execute stores a single runnable. If
 * the draw listener is registered, it forces a redraw of the decor view; otherwise it posts a kind
 * 0 DispatchRunnable for the next animation frame. onDraw runs the stored runnable and unregisters
 * the listener once the activity's DrawReporter is done, or, with nothing pending, once the
 * deadline has passed; run() performs the actual removal.
 */
package app.runtime;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

import app.screens.BaseActivity;

public final class FrameExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor
{
    public final BaseActivity activity;
    // Uptime after which the draw listener is removed even without pending work.
    public final long deadlineUptime;
    public Runnable pendingRunnable;
    public boolean registered;
    
    public FrameExecutor(final BaseActivity activity) {
        this.activity = activity;
        // Fixed at construction; for example, created at uptime 5000 ms, the deadline is 15000 ms.
        this.deadlineUptime = SystemClock.uptimeMillis() + 10000L;
    }
    
    public final void addDrawListener(final View view) {
        // The flag keeps the same listener from being added twice.
        if (!this.registered) {
            this.registered = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        app.lang.NullChecks.checkParameter("runnable", runnable);
        // There is only one slot: a runnable submitted before the previous one ran replaces it.
        this.pendingRunnable = runnable;
        final View decorView = this.activity.getWindow().getDecorView();
        app.lang.NullChecks.checkExpression("window.decorView", decorView);
        if (this.registered) {
            // invalidate must be called on the main thread; other threads use postInvalidate to
            // request the same redraw.
            if (app.lang.NullChecks.same(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            }
            else {
                decorView.postInvalidate();
            }
        }
        else {
            decorView.postOnAnimation(new DispatchRunnable(0, this));
        }
    }
    
    @Override
    public final void onDraw() {
        final Runnable pendingRunnable = this.pendingRunnable;
        if (pendingRunnable != null) {
            pendingRunnable.run();
            this.pendingRunnable = null;
            final DrawReporter drawReporter = (DrawReporter)this.activity.drawReporter.get();
            final boolean done;
            synchronized (drawReporter.lock) {
                done = drawReporter.done;
            }
            if (done) {
                this.registered = false;
                // Removal is posted rather than done here because the view tree observer does not
                // allow removing an OnDrawListener from inside onDraw. registered is cleared
                // first, so a later execute falls back to postOnAnimation.
                this.activity.getWindow().getDecorView().post(this);
            }
        }
        else if (SystemClock.uptimeMillis() > this.deadlineUptime) {
            this.registered = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }
    
    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
