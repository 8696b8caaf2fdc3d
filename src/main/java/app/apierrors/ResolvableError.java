/*
 * Carries a status code and an optional pending intent in an exception. startResolution launches
 * the intent's sender from an activity for a result, and does nothing when no resolution was
 * given.
 */
package app.apierrors;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** A failed API call the user may resolve by the activity its status carries. */
public class ResolvableError extends Exception {
    public final Status status;

    public ResolvableError(int statusCode, PendingIntent resolution) {
        // The message is the code followed by the text, e.g. code 6 gives "6: resolution
        // required".
        super(statusCode + ": resolution required");
        this.status = new Status(statusCode, resolution);
    }

    public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (status.resolution != null) {
            // The outcome returns to the activity with requestCode; a null fill-in intent and zero
            // flag values leave the sender's intent as it was.
            activity.startIntentSenderForResult(status.resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    public static final class Status {
        public final int statusCode;
        public final PendingIntent resolution;

        Status(int statusCode, PendingIntent resolution) {
            this.statusCode = statusCode;
            this.resolution = resolution;
        }
    }
}
