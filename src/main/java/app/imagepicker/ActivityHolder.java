/*
 * Holds an activity and a helper for the image picker, plus a result listener slot that callers
 * may set later; the options argument is not stored.
 */
package app.imagepicker;

import android.app.Activity;

import app.helpers.Helper;
import app.helpers.ResultCallback;

import app.options.Options;

public final class ActivityHolder {
    public final Activity activity;
    public final Helper helper;
    public ResultCallback listener;

    public ActivityHolder(Activity activity, Options options, Helper helper) {
        this.activity = activity;
        this.helper = helper;
    }
}
