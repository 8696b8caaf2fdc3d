package app.local;

// Starts and stops scheduled work.
public interface Scheduler {
    void start();

    void stop();

    // Told when the queue it schedules on has nothing to run.
    void onIdle();
}
