package app.runtime;

import app.functions.Producer;

import java.util.concurrent.Executor;

/**
 * Counts the parts still drawing. When the last one is removed, the report runs on the executor and
 * the activity reports itself fully drawn; done is set once that is reported.
 */
public final class DrawReporter {
    public final Executor executor;
    public final Producer reportFullyDrawn;
    public final Object lock = new Object();
    public int reporterCount;
    public boolean done;

    public DrawReporter(Executor executor, Producer reportFullyDrawn) {
        this.executor = executor;
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public void addReporter() {
        synchronized (lock) {
            if (!done) {
                reporterCount++;
            }
        }
    }

    public void removeReporter() {
        synchronized (lock) {
            if (!done && reporterCount > 0 && --reporterCount == 0) {
                executor.execute(this::report);
            }
        }
    }

    private void report() {
        synchronized (lock) {
            if (done || reporterCount != 0) {
                return;
            }
        }
        reportFullyDrawn.invoke();
    }

    public void fullyDrawnReported() {
        synchronized (lock) {
            done = true;
        }
    }
}
