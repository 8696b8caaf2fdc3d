package app.states;

/** A state replaced only by one of higher rank. */
public final class Ranked extends State {
    public Ranked(int rank) {
        super(rank);
    }
}
