package app.base;

import android.os.Bundle;

import java.util.ArrayList;

/** Hands the results of service calls to the caller's receiver, as a bundle under key "r". */
public final class ResultReporter {
    public final app.consent1.ServiceScope scope;

    public ResultReporter(app.consent1.ServiceScope scope) {
        this.scope = scope;
    }

    public void sendBytes(com.google.android.gms.internal.measurement.X_2 consumer, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        consumer.receive(bundle);
    }

    public void sendBundles(com.google.android.gms.internal.measurement.X_2 consumer, ArrayList<Bundle> bundles) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("r", bundles);
        consumer.receive(bundle);
    }
}
