package app.common;

/** A camera state error: its code and cause. */
public class Event {
    public final int code;
    public final Throwable cause;

    public Event(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
