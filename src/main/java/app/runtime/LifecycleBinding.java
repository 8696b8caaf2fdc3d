package app.runtime;

import activity.BackObserver;

import app.screens.BaseActivity;

/** Ties a CallbackDispatcher to its activity's lifecycle. */
public final class LifecycleBinding extends BackObserver {
    public LifecycleBinding(CallbackDispatcher dispatcher, BaseActivity activity) {
        super(dispatcher, activity);
    }
}
