package app.monitor;

/** Watches a state and hears when it flips. */
public interface StateMonitor {
    boolean isActive();

    void onStateChanged(boolean active);
}
