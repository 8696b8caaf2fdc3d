package app.exec;

import java.util.concurrent.Executor;

/** The executor results are handled on. */
public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
