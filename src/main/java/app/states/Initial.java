package app.states;

/** The starting state; any state may follow. */
public final class Initial extends State {
    public static final Initial INSTANCE = new Initial();

    private Initial() {
        super(0);
    }
}
