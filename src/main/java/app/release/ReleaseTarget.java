package app.release;

/** Holds a resource to be released later. */
public final class ReleaseTarget {
    public final AutoCloseable resource;

    public ReleaseTarget(AutoCloseable resource) {
        this.resource = resource;
    }
}
