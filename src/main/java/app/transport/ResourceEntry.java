package app.transport;

// One shared instance and the count of its users.
public class ResourceEntry {
    public final Object instance;
    public int refCount;

    public ResourceEntry(Object instance) {
        this.instance = instance;
    }
}
