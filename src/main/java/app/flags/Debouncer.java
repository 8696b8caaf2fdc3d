package app.flags;

/** Set while a run is scheduled; a kind 5 DispatchRunnable clears it. */
public final class Debouncer {
    public boolean scheduled;
}
