package app.runtime;

import activity.BackDispatcher;

/** The activity's back dispatcher; its fallback is the activity's own back handling. */
public final class CallbackDispatcher extends BackDispatcher {
    public CallbackDispatcher(ActivityCallback fallback) {
        super(fallback);
    }
}
