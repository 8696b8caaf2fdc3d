/*
 * Produces activity-scoped objects on demand, chosen by kind. Kind 1 builds a DrawReporter from
 * the activity's FrameExecutor and a kind 0 lambda. Kind 0 calls reportFullyDrawn and returns
 * VoidResult.INSTANCE. Every other kind builds a CallbackDispatcher around an ActivityCallback.
 */
package app.runtime;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.functions.Producer;
import app.lang.BaseLambda;
import app.tasks.DispatchTask;
import app.unit.VoidResult;

import app.screens.BaseActivity;

public final class DrawnStateLambda extends BaseLambda implements Producer
{
    public final int kind;
    public final BaseActivity activity;
    
    public DrawnStateLambda(final BaseActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                final BaseActivity activity = this.activity;
                // The nested kind 0 lambda is passed as the reporter's second argument; invoking
                // it calls reportFullyDrawn on the same activity.
                return new DrawReporter(activity.frameExecutor, new DrawnStateLambda(activity, 0));
            }
            default: {
                final BaseActivity activity = this.activity;
                final ActivityCallback callback = new ActivityCallback(activity, 1);
                final CallbackDispatcher dispatcher = new CallbackDispatcher(callback);
                // Registration needs API 33; off the main thread it is posted there.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (app.lang.NullChecks.same(Looper.myLooper(), Looper.getMainLooper())) {
                        activity.lifecycle.addObserver(new LifecycleBinding(dispatcher, activity));
                    }
                    else {
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(activity, 28, dispatcher));
                    }
                }
                // Returned on every API level. Below 33, no observer is added or posted. Off the
                // main thread, the observer work is posted as a kind 28 DispatchTask, so
                // registration may still be pending when this returns.
                return dispatcher;
            }
            case 0: {
                this.activity.reportFullyDrawn();
                return VoidResult.INSTANCE;
            }
        }
    }
}
