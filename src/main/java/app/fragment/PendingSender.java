package app.fragment;

/** An intent sender started for a fragment, waiting for its result. */
public final class PendingSender {
    public final String who;
    public final int requestCode;

    public PendingSender(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
