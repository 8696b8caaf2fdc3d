package app.backend;

// Supplies the Backend on each get().
public interface BackendProvider {
    Object get();
}
