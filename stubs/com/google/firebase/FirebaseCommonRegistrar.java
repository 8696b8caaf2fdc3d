// Small working replacement for an outside component registrar, written from its callers: makes a
// value safe to stand in a "name/version" list by replacing spaces and slashes.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
