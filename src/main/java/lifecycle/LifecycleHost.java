package lifecycle;

import android.app.Activity;
import android.os.Bundle;

/** An activity that moves its Lifecycle with its own creation and destruction. */
public class LifecycleHost extends Activity {
    public final Lifecycle lifecycle = new Lifecycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setCreated(true);
    }

    @Override
    protected void onDestroy() {
        lifecycle.setCreated(false);
        super.onDestroy();
    }
}
