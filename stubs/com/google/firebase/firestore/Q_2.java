// Small working replacement for the outside activity scope, written from its callers: the listener
// registrations handed to it are removed when its activity stops.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class Q_2 {
    public final StopListener b = new StopListener();

    public Q_2(Activity activity) {
        activity.registerActivityLifecycleCallbacks(b);
    }

    /** Hears the activity stop. */
    public static final class StopListener implements Application.ActivityLifecycleCallbacks {
        public final Callbacks b = new Callbacks();

        @Override
        public void onActivityStopped(Activity activity) {
            b.removeAll();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** The registrations to remove at the next stop. */
    public static final class Callbacks {
        public final ArrayList<U_2> registrations = new ArrayList<>();

        public synchronized void c(U_2 registration) {
            registrations.add(registration);
        }

        synchronized void removeAll() {
            for (U_2 registration : registrations) {
                registration.remove();
            }
            registrations.clear();
        }
    }
}
