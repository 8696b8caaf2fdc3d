package services;

import android.content.Intent;

/** Handles an intent a service received; handle(intent) finishes it afterwards. */
public interface IntentHandler extends app.sync.IntentHandler {
    void handleIntent(Intent intent);
}
