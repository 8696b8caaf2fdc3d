package app.states;

/** Nothing has happened yet; any state may follow. */
public final class Idle extends State {
    public Idle() {
        super(0);
    }
}
