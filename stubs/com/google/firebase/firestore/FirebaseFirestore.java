// Small working replacement for the outside Firestore instance, written from its callers: it holds
// the context, database id and persistence key that name its local database files.
package com.google.firebase.firestore;

import android.content.Context;

public class FirebaseFirestore extends E_2 {
    public final Context b;
    public final String c;
    public final String d;

    public FirebaseFirestore(Context context, String databaseId, String persistenceKey) {
        b = context;
        c = databaseId;
        d = persistenceKey;
    }
}
