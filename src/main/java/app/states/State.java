package app.states;

/** A state with its rank; only a Ranked state is replaced by a higher rank. */
public abstract class State {
    public final int rank;

    protected State(int rank) {
        this.rank = rank;
    }
}
