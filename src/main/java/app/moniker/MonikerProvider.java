package app.moniker;

import app.di.Provider;

// Provider of the Moniker.
public interface MonikerProvider extends Provider {
}
