package app.stores;

// Supplies the Store on each get().
public interface StoreProvider {
    Object get();
}
