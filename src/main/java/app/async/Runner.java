package app.async;

import java.util.concurrent.Executor;

// Executors shared by the caches.
public final class Runner {
    // Runs each task at once on the calling thread.
    public static final Executor DIRECT = Runnable::run;
}
