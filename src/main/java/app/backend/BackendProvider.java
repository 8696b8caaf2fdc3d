package app.backend;

import app.di.Provider;

// Provider of the Backend.
public interface BackendProvider extends Provider {
}
