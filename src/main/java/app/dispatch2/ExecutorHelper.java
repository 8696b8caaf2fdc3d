/*
 * Hands out the shared DirectExecutor instance instead of creating a new one.
 */
package app.dispatch2;

import app.executors.DirectExecutor;

public final class ExecutorHelper {
    public static DirectExecutor direct() {
        return DirectExecutor.INSTANCE;
    }
}
