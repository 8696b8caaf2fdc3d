package app.states;

/** The last state; it is kept whatever comes after. */
public final class Terminal extends State {
    public Terminal() {
        super(Integer.MAX_VALUE);
    }
}
