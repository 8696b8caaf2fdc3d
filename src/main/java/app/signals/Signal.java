package app.signals;

/** A signal passed to a Listener. */
public final class Signal {
}
