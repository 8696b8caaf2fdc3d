package app.pools;

// An object that records whether it sits in its pool.
public interface Poolable {
    State state();

    final class State {
        public boolean isPooled;
    }
}
