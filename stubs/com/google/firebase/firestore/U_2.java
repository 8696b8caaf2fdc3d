// Small working replacement for the outside listener registration, written from its callers.
package com.google.firebase.firestore;

/** A registered listener that can be removed. */
public interface U_2 {
    void remove();
}
