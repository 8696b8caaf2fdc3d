// Small working replacement for the outside Firestore exception, written from its callers:
// a message and the status code T.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public final I T;

    public FirebaseFirestoreException(String message, I code) {
        super(message);
        this.T = code;
    }
}
