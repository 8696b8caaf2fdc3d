// Stand-in for the caller's result receiver of the measurement host: keeps every bundle it is sent.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class X_2 {
    public final List<Bundle> received = new ArrayList<>();

    public void receive(Bundle bundle) {
        received.add(bundle);
    }
}
