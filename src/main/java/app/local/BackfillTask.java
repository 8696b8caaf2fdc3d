package app.local;

import app.plugins.bridge.PluginBridge;

// The delayed task of a backfill scheduler: runs the backfill, then schedules the next one.
public final class BackfillTask implements Runnable {
    private final PluginBridge scheduler;

    public BackfillTask(int kind, PluginBridge scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        ((Backfiller) scheduler.tertiary).backfill();
        scheduler.start();
    }
}
