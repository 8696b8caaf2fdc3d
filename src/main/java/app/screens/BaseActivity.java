package app.screens;

import app.runtime.DrawReporter;
import app.runtime.DrawnStateLambda;
import app.runtime.FrameExecutor;

import java.util.function.Supplier;

import lifecycle.LifecycleHost;

/** The project's activity: runs work on its next drawn frame and tells when it is fully drawn. */
public class BaseActivity extends LifecycleHost {
    public final FrameExecutor frameExecutor = new FrameExecutor(this);
    // Built on first use by a kind 1 DrawnStateLambda.
    public final Supplier<Object> drawReporter = new Supplier<Object>() {
        private Object reporter;

        @Override
        public synchronized Object get() {
            if (reporter == null) {
                reporter = new DrawnStateLambda(BaseActivity.this, 1).invoke();
            }
            return reporter;
        }
    };

    // The frame executor listens to draws once the activity has content.
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        frameExecutor.addDrawListener(getWindow().getDecorView());
    }

    @Override
    public void reportFullyDrawn() {
        super.reportFullyDrawn();
        ((DrawReporter) drawReporter.get()).fullyDrawnReported();
    }
}
