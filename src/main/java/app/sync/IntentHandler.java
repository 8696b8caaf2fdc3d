package app.sync;

import android.content.Intent;

/** Finishes the work on an intent once its handling is done. */
public interface IntentHandler {
    void handle(Intent intent);
}
