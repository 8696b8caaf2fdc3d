// Small working replacement for the outside instance id class, written from its callers: it keeps
// the shared token store and the app's sender id and version.
package com.google.firebase.iid;

import android.content.Context;

import com.google.android.gms.internal.auth.m_2;

public class FirebaseInstanceId {
    // The token store shared by every instance; U holds its SharedPreferences.
    public static m_2 j;

    public final String senderId;
    public final Metadata c;

    public FirebaseInstanceId(Context context, String senderId, String appVersion) {
        synchronized (FirebaseInstanceId.class) {
            if (j == null) {
                j = new m_2();
                j.U = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
            }
        }
        this.senderId = senderId;
        this.c = new Metadata(appVersion);
    }

    // The subtype tokens are stored under.
    public String g() {
        return senderId;
    }

    public static final class Metadata {
        public final String appVersion;

        Metadata(String appVersion) {
            this.appVersion = appVersion;
        }

        public String a() {
            return appVersion;
        }
    }
}
