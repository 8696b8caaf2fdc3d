package app.moniker;

// Supplies the Moniker on each get().
public interface MonikerProvider {
    Object get();
}
