package app.cache;

// A pipeline's cache; kind names the role it is built for (23: the event pipeline).
public class Cache {
    public final int kind;

    public Cache(int kind) {
        this.kind = kind;
    }
}
