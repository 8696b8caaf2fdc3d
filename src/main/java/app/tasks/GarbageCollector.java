package app.tasks;

// The least-recently-used garbage collector: its reference delegate and settings.
public final class GarbageCollector {
    public final ReferenceDelegate delegate;
    public final GcParams params;

    public GarbageCollector(ReferenceDelegate delegate, GcParams params) {
        this.delegate = delegate;
        this.params = params;
    }
}
