package app.signals;

/** Counts down once per signal. */
public interface Listener {
    void countDown2(Signal signal);
}
