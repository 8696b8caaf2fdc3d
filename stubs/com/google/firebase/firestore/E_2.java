// Small working replacement for the outside Firestore instance, written from its callers: it keeps
// the snapshots-in-sync listeners registered on it.
package com.google.firebase.firestore;

import app.async.Queue;
import app.query.Registration;

import java.util.ArrayList;

public class E_2 {
    public final ArrayList<Object> listeners = new ArrayList<>();

    // Registers the listener and returns its registration.
    public Registration apply_2(Queue listener) {
        listeners.add(listener);
        return new Registration(listener);
    }
}
