package app.scheduling;

/** What runs when work cannot be scheduled; kind 1 has nothing to undo. */
public class FallbackAction implements Runnable {
    public final int kind;

    public FallbackAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
