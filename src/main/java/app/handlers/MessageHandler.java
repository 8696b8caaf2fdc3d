package app.handlers;

import android.os.Handler;
import android.os.Looper;

/** A handler whose messages go to its callback on its looper. */
public final class MessageHandler extends Handler {
    public MessageHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
