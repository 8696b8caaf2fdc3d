package app.runtime;

import app.screens.BaseActivity;

/** Kind 1, the only one built, runs the activity's own back handling. */
public final class ActivityCallback implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public ActivityCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
