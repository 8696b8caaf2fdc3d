// Small working replacement for the outside Firestore failure thrown when persistence cannot be
// cleared.
package com.google.firebase.firestore;

public class J_2 extends Exception {
    public J_2(String message) {
        super(message);
    }
}
