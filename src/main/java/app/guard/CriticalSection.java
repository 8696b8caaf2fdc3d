package app.guard;

/** Work run while no other critical section runs. */
public interface CriticalSection {
    Object execute2();
}
