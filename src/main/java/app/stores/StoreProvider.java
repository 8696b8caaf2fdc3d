package app.stores;

import app.di.Provider;

// Provider of the Store.
public interface StoreProvider extends Provider {
}
