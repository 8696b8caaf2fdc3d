package app.core;

/** A usage event on its way to the transport: the payload and, once filled in, the app's details. */
public class LogEvent {
    public final Object payload;
    public app.dispatch2.LogEventInfo info;

    public LogEvent(Object payload) {
        this.payload = payload;
    }
}
