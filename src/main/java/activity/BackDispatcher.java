package activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Handles back presses with its fallback, and registers for them with the platform dispatcher it is given. */
public class BackDispatcher {
    public final Runnable fallback;
    public final OnBackInvokedCallback callback = this::onBackPressed;
    public OnBackInvokedDispatcher invoker;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void setInvoker(OnBackInvokedDispatcher invoker) {
        if (this.invoker != null) {
            this.invoker.unregisterOnBackInvokedCallback(callback);
        }
        this.invoker = invoker;
        if (invoker != null) {
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        }
    }

    public void onBackPressed() {
        fallback.run();
    }
}
