package app.events;

/** The usage event of the shared logger; it travels the same transport as LogEvent. */
public final class LoggedEvent extends app.core.LogEvent {
    public LoggedEvent(Object payload) {
        super(payload);
    }
}
